/* Stand-in for Firebase's FirebaseInstanceIdService: a start intent with action com.google.firebase.INSTANCE_ID_EVENT
   runs onTokenRefresh(); issueToken(context) issues a new random token, and the refresh then runs once more. */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.UUID;

public class FirebaseInstanceIdService extends Service {
    private static boolean refreshAgain;

    /** The token may have changed. */
    public void onTokenRefresh() {
    }

    /** Issues and stores a new token; the running refresh is then repeated so it sees the token. */
    public static synchronized void issueToken(Context context) {
        String token = UUID.randomUUID().toString();
        FirebaseInstanceId.getInstance().token = new TokenStore.Token(token, TokenVersion.current);
        Log.i("FirebaseInstanceId", "new token: " + token);
        refreshAgain = true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseInstanceId.getInstance().app.context = getApplicationContext();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.google.firebase.INSTANCE_ID_EVENT".equals(intent.getAction())) {
            do {
                refreshAgain = false;
                // This runs on the main thread here; Firebase's service calls onTokenRefresh on a
                // background thread.
                onTokenRefresh();
            } while (refreshAgain);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
