/* Stand-in for Firebase's FirebaseInstanceId: holds this app's instance-ID token, issued by FirebaseInstanceIdService.a. */
package com.google.firebase.iid;

import android.content.Context;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    public final App b = new App();
    h.a_2 token;

    /** Stands in for FirebaseApp: the app the instance ID belongs to. */
    public static class App {
        Context context;

        public Context a() {
            return context;
        }
    }

    public static FirebaseInstanceId a() {
        return instance;
    }

    /** The stored token, or null before one is issued. */
    public h.a_2 b() {
        return token;
    }
}
