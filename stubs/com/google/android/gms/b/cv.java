/* Stand-in for the analytics SDK's measurement singleton (obfuscated name com.google.android.gms.b.cv). It is also
   the event logger h(): events are recorded in `events` (name and params) and logged. */
package com.google.android.gms.b;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.measurement.AppMeasurement;
import com.google.firebase.a.a_2;

import java.util.ArrayList;
import java.util.List;

public final class cv {
    /** Every event logged, in order: name and params. */
    public static final List<Pair<String, Bundle>> events = new ArrayList<>();
    private static cv instance;

    public final a_2 g = new a_2();
    public final AppMeasurement f_3 = new AppMeasurement();
    private final dl utils = new dl(this);

    private cv() {
        g.a = this;
        f_3.a = this;
    }

    public static synchronized cv a(Context context) {
        if (instance == null) {
            instance = new cv();
        }
        return instance;
    }

    public cv h() {
        return this;
    }

    public dl i() {
        return utils;
    }

    /** Logs an event. */
    public void a(String origin, String name, Bundle params) {
        events.add(Pair.create(name, params));
        Log.i("Analytics", origin + " event " + name + " " + params);
    }
}
