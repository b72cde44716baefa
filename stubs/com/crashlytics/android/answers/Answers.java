/* Stand-in for Fabric's Answers kit: custom events are recorded in `events` and logged. */
package com.crashlytics.android.answers;

import android.util.Log;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

import java.util.ArrayList;
import java.util.List;

public class Answers extends Kit {
    /** Every custom event logged, in order. */
    public static final List<CustomEvent> events = new ArrayList<>();

    /** The Answers kit registered with Fabric, or null. */
    public static Answers getInstance() {
        for (Kit kit : Fabric.kits) {
            if (kit instanceof Answers) {
                return (Answers) kit;
            }
        }
        return null;
    }

    /** Logs a custom event. */
    public void logCustom(CustomEvent event) {
        events.add(event);
        Log.i("Answers", event.name + " " + event.attributes);
    }
}
