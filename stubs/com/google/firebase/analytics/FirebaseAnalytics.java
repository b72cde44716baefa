/* Stand-in for FirebaseAnalytics: holds the measurement singleton. */
package com.google.firebase.analytics;

import com.google.android.gms.measurement.internal.MeasurementService;

public final class FirebaseAnalytics {
    public MeasurementService measurement;
}
