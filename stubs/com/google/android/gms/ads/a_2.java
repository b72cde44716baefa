/* Stand-in for the ads SDK's AdListener (obfuscated name com.google.android.gms.ads.a_2): ad event callbacks, all no-ops. */
package com.google.android.gms.ads;

public class a_2 {

    /** The ad has loaded. */
    public void a() {
    }

    /** The ad failed to load. */
    public void a(int errorCode) {
    }

    /** The ad was closed. */
    public void c() {
    }
}
