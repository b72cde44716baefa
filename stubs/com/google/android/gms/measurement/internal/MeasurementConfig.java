/* Stand-in for the analytics SDK's measurement config (an internal class, named here from its use). */
package com.google.android.gms.measurement.internal;

public final class MeasurementConfig {

    /** A config check in the real SDK; there is nothing to check here. */
    public static void R() {
    }

    /** Maximum event-name length. */
    public static int maxEventNameLength() {
        return 40;
    }
}
