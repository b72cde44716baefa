package com.valdelia.analytics;

import android.os.Bundle;

import com.google.android.gms.b.by;
import com.google.android.gms.b.cv;
import com.google.android.gms.b.dl;
import com.google.android.gms.measurement.AppMeasurement;
import com.valdelia.util.AppUtils;

public final class AnalyticsLogger {
    private static com.google.firebase.a.a_2 analytics;

    public static void logEvent(Bundle bundle, String eventType) {
        // Re-read on every call; the static field only holds the most recent value.
        analytics = cv.a(AppUtils.getAppContext()).g;
        AppMeasurement appMeasurement = analytics.a.f_3;
        by.R();
        // "_iap" skips the event-name check that every other event type goes through.
        if ("_iap".equals(eventType)) {
            appMeasurement.a.h().a("app", eventType, bundle);
        } else {
            int sanitizeEventName = appMeasurement.a.i().b(eventType);
            // A nonzero code takes the other branch: the bundle is dropped, and the code, the key
            // "_ev", a value derived from the name and the name's length are passed instead.
            if (sanitizeEventName != 0) {
                appMeasurement.a.i();
                String sanitizeEventName1 = dl.a(eventType, by.y(), true);
                int eventNameLength = eventType.length();
                appMeasurement.a.i().a(sanitizeEventName, "_ev", sanitizeEventName1, eventNameLength);
            } else {

                appMeasurement.a.h().a("app", eventType, bundle);
            }
        }
    }
}
