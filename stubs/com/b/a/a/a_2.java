/* Stand-in for Fabric's Answers kit (obfuscated name com.b.a.a.a_2): custom events are recorded in `events` and logged. */
package com.b.a.a;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    /** Every custom event logged, in order. */
    public static final List<k> events = new ArrayList<>();

    /** The Answers kit registered with Fabric, or null. */
    public static a_2 c() {
        for (Object kit : io.a.a.a.c.kits) {
            if (kit instanceof a_2) {
                return (a_2) kit;
            }
        }
        return null;
    }

    /** Logs a custom event. */
    public void a(k event) {
        events.add(event);
        Log.i("Answers", event.name + " " + event.attributes);
    }
}
