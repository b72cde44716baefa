/* Stand-in for FirebaseAnalytics (obfuscated name com.google.firebase.a.a_2): holds the measurement singleton. */
package com.google.firebase.a;

import com.google.android.gms.b.cv;

public final class a_2 {
    public cv a;
}
