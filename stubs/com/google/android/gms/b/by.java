/* Stand-in for the analytics SDK's measurement config (obfuscated name com.google.android.gms.b.by). */
package com.google.android.gms.b;

public final class by {

    /** A config check in the real SDK; there is nothing to check here. */
    public static void R() {
    }

    /** Maximum event-name length. */
    public static int maxEventNameLength() {
        return 40;
    }
}
