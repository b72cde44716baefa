/*
 * Sends a named event and its Bundle of parameters through the measurement service's event logger,
 * checking the name first. The name "_iap" skips the check. Any other name goes through
 * checkEventName, and a nonzero result reports an error instead of logging the event. That error
 * carries the name cut to the configured maximum length and the name's original length.
 */
package com.valdelia.analytics;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.MeasurementConfig;
import com.google.android.gms.measurement.internal.MeasurementService;
import com.google.android.gms.measurement.internal.MeasurementUtils;
import com.google.android.gms.measurement.AppMeasurement;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.valdelia.util.AppUtils;

public final class AnalyticsLogger {
    private static FirebaseAnalytics analytics;

    public static void logEvent(Bundle bundle, String eventType) {
        // The static field is reassigned on every call from the service instance for the app
        // context, so it always holds the latest instance.
        analytics = MeasurementService.getInstance(AppUtils.getAppContext()).firebaseAnalytics;
        AppMeasurement appMeasurement = analytics.measurement.appMeasurement;
        MeasurementConfig.R();
        if ("_iap".equals(eventType)) {
            appMeasurement.measurement.eventLogger().logEvent("app", eventType, bundle);
        } else {
            int errorCode = appMeasurement.measurement.utils().checkEventName(eventType);
            // Zero means the name passed the check, and the event is then logged the same way as
            // in the "_iap" branch.
            if (errorCode != 0) {
                appMeasurement.measurement.utils();
                String truncatedName = MeasurementUtils.truncate(eventType, MeasurementConfig.maxEventNameLength(), true);
                int eventNameLength = eventType.length();
                appMeasurement.measurement.utils().logError(errorCode, "_ev", truncatedName, eventNameLength);
            } else {

                appMeasurement.measurement.eventLogger().logEvent("app", eventType, bundle);
            }
        }
    }
}
