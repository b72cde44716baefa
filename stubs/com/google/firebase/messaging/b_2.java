/* Stand-in for Firebase's RemoteMessage (obfuscated name com.google.firebase.messaging.b_2): a received message. */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class b_2 {
    /** The message's extras, "from" included. */
    public Bundle b;

    public b_2(Bundle extras) {
        b = extras;
    }

    /** The data: every string extra except "from". */
    public Map<String, String> a() {
        Map<String, String> data = new HashMap<>();
        for (String key : b.keySet()) {
            String value = b.getString(key);
            if (value != null && !"from".equals(key)) {
                data.put(key, value);
            }
        }
        return data;
    }
}
