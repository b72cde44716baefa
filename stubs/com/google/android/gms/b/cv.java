/* Stand-in for the analytics SDK's measurement singleton (obfuscated name com.google.android.gms.b.cv). It is also
   the event logger eventLogger(): events are recorded in `events` (name and params) and logged. */
package com.google.android.gms.b;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.measurement.AppMeasurement;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public final class cv {
    /** Every event logged, in order: name and params. */
    public static final List<Pair<String, Bundle>> events = new ArrayList<>();
    private static cv instance;

    public final FirebaseAnalytics firebaseAnalytics = new FirebaseAnalytics();
    public final AppMeasurement appMeasurement = new AppMeasurement();
    private final dl utils = new dl(this);

    private cv() {
        firebaseAnalytics.measurement = this;
        appMeasurement.measurement = this;
    }

    public static synchronized cv getInstance(Context context) {
        if (instance == null) {
            instance = new cv();
        }
        return instance;
    }

    public cv eventLogger() {
        return this;
    }

    public dl utils() {
        return utils;
    }

    /** Logs an event. */
    public void logEvent(String origin, String name, Bundle params) {
        events.add(Pair.create(name, params));
        Log.i("Analytics", origin + " event " + name + " " + params);
    }
}
