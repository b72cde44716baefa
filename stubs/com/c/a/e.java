/* Stand-in for Picasso's Callback (obfuscated name com.c.a.e): a() is called when the load fails. */
package com.c.a;

public interface e {
    void a();
}
