/* Stand-in for the analytics SDK's AppMeasurement: holds the measurement singleton. */
package com.google.android.gms.measurement;

import com.google.android.gms.measurement.internal.MeasurementService;

public final class AppMeasurement {
    public MeasurementService measurement;
}
