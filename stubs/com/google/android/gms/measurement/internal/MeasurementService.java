/* Stand-in for the analytics SDK's measurement singleton (an internal class, named here from its use). It is also
   the event logger eventLogger(): events are recorded in `events` (name and params) and logged. */
package com.google.android.gms.measurement.internal;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.measurement.AppMeasurement;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementService {
    /** Every event logged, in order: name and params. */
    public static final List<Pair<String, Bundle>> events = new ArrayList<>();
    private static MeasurementService instance;

    public final FirebaseAnalytics firebaseAnalytics = new FirebaseAnalytics();
    public final AppMeasurement appMeasurement = new AppMeasurement();
    private final MeasurementUtils utils = new MeasurementUtils(this);

    private MeasurementService() {
        firebaseAnalytics.measurement = this;
        appMeasurement.measurement = this;
    }

    public static synchronized MeasurementService getInstance(Context context) {
        if (instance == null) {
            instance = new MeasurementService();
        }
        return instance;
    }

    public MeasurementService eventLogger() {
        return this;
    }

    public MeasurementUtils utils() {
        return utils;
    }

    /** Logs an event. */
    public void logEvent(String origin, String name, Bundle params) {
        events.add(Pair.create(name, params));
        Log.i("Analytics", origin + " event " + name + " " + params);
    }
}
