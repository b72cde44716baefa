/* Stand-in for Firebase's RemoteMessage: a received message. */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    /** The message's extras, "from" included. */
    public Bundle bundle;

    public RemoteMessage(Bundle extras) {
        bundle = extras;
    }

    /** The sender: the "from" extra. */
    public String getFrom() {
        return bundle.getString("from");
    }

    /** The data: every string extra except "from". */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            String value = bundle.getString(key);
            // Only "from" is dropped; Firebase also drops its reserved google. and gcm. keys.
            if (value != null && !"from".equals(key)) {
                data.put(key, value);
            }
        }
        return data;
    }
}
