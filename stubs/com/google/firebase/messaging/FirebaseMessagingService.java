/* Stand-in for Firebase's FirebaseMessagingService: a start intent with action com.google.firebase.MESSAGING_EVENT
   becomes a RemoteMessage handed to onMessageReceived on a background thread, as the real host does. */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

public class FirebaseMessagingService extends Service {

    /** A message has arrived. */
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.google.firebase.MESSAGING_EVENT".equals(intent.getAction())) {
            RemoteMessage message = new RemoteMessage(intent.getExtras() != null ? intent.getExtras() : new Bundle());
            Log.i("FirebaseMessaging", "message " + message.bundle);
            new Thread(() -> onMessageReceived(message), "FirebaseMessaging").start();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
