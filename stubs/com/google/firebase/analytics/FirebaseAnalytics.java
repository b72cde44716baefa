/* Stand-in for FirebaseAnalytics: holds the measurement singleton. */
package com.google.firebase.analytics;

import com.google.android.gms.b.cv;

public final class FirebaseAnalytics {
    public cv measurement;
}
