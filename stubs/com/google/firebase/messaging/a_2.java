/* Stand-in for FirebaseMessaging (obfuscated name com.google.firebase.messaging.a_2): topic subscriptions are
   recorded in `topics` and logged. */
package com.google.firebase.messaging;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    /** Every topic subscribed, once each. */
    public static final List<String> topics = new ArrayList<>();
    private static a_2 instance;

    public static synchronized a_2 a() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** Subscribes to a topic. */
    public static synchronized void a(String topic) {
        if (!topics.contains(topic)) {
            topics.add(topic);
        }
        Log.i("FirebaseMessaging", "subscribed to " + topic);
    }
}
