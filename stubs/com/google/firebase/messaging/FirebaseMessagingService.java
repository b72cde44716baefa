/* Stand-in for Firebase's FirebaseMessagingService: a start intent with action com.google.firebase.MESSAGING_EVENT
   becomes a message b_2 handed to a(b_2) on a background thread, as the real host does. */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

public class FirebaseMessagingService extends Service {

    /** A message has arrived (onMessageReceived). */
    public void a(b_2 message) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.google.firebase.MESSAGING_EVENT".equals(intent.getAction())) {
            b_2 message = new b_2(intent.getExtras() != null ? intent.getExtras() : new Bundle());
            Log.i("FirebaseMessaging", "message " + message.b);
            new Thread(() -> a(message), "FirebaseMessaging").start();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
