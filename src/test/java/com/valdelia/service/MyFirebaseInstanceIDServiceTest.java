/*
 * Starts MyFirebaseInstanceIDService with a token-refresh intent and checks that the current token
 * is saved under regId in the ah_firebase preferences and sent in a registrationComplete
 * broadcast.
 */
package com.valdelia.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.google.firebase.iid.FirebaseInstanceId;
import com.valdelia.Harness;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class MyFirebaseInstanceIDServiceTest extends Harness {
    /**
     * Set by the receiver and read only after the main looper has been idled.
     */
    private String broadcast;

    @Test
    public void refreshedTokenIsStoredAndBroadcast() {
        Context app = RuntimeEnvironment.getApplication();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcast = intent.getStringExtra("token");
            }
        }, new IntentFilter("registrationComplete"));
        Robolectric.buildService(MyFirebaseInstanceIDService.class,
                new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);
        // Idling the main looper delivers the broadcast to the registered receiver before the
        // field is read.
        shadowOf(Looper.getMainLooper()).idle();
        String token = FirebaseInstanceId.getInstance().getStoredToken().value;
        assertNotNull(token);
        assertEquals(token, app.getSharedPreferences("ah_firebase", 0).getString("regId", null));
        assertEquals(token, broadcast);
    }
}
