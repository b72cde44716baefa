/* Stand-in for Picasso's NetworkPolicy (obfuscated name com.c.a.q). */
package com.c.a;

public enum q {
    OFFLINE
}
