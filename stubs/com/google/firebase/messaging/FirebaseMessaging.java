/* Stand-in for Firebase's FirebaseMessaging: topic subscriptions are recorded in `topics` and logged. */
package com.google.firebase.messaging;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FirebaseMessaging {
    /** Every topic subscribed, once each. */
    public static final List<String> topics = new ArrayList<>();
    private static FirebaseMessaging instance;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** Subscribes to a topic. */
    public synchronized void subscribeToTopic(String topic) {
        // There is no name check; Firebase rejects topic names outside its allowed format.
        if (!topics.contains(topic)) {
            topics.add(topic);
        }
        Log.i("FirebaseMessaging", "subscribed to " + topic);
    }
}
