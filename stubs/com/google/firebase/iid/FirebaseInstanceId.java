/* Stand-in for Firebase's FirebaseInstanceId: holds this app's instance-ID token, issued by FirebaseInstanceIdService.issueToken. */
package com.google.firebase.iid;

import android.content.Context;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    public final App app = new App();
    TokenStore.Token token;

    /** Stands in for FirebaseApp: the app the instance ID belongs to. */
    public static class App {
        Context context;

        public Context getApplicationContext() {
            return context;
        }
    }

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    /** The stored token, or null before one is issued. */
    public TokenStore.Token getStoredToken() {
        return token;
    }
}
