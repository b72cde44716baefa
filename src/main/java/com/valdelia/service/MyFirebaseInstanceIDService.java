package com.valdelia.service;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.iid.d;
import com.google.firebase.iid.h;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String logTag = MyFirebaseInstanceIDService.class.getSimpleName();

    /**
     * Called when the token is refreshed; stores the current token and
     * broadcasts it to the app.
     */
    @Override
    public final void b() {
        super.b();
        FirebaseInstanceId firebaseInstanceId = FirebaseInstanceId.a();
        h.a_2 currentToken = firebaseInstanceId.b();
        if (currentToken == null || currentToken.b(d.g)) {
            FirebaseInstanceIdService.a(firebaseInstanceId.b.a());
        }
        String token;
        if (currentToken != null) {
            token = currentToken.a;
        } else {
            token = null;
        }
        // Mode 0 is private. commit() writes synchronously, so the token is saved before the
        // broadcast goes out.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", 0);
        SharedPreferences.Editor editor = pref.edit();
        // A null token removes "regId" rather than storing null.
        editor.putString("regId", token);
        editor.commit();
        Log.e(logTag, "sendRegistrationToServer");

        // Receivers must match this action string and read "token", which may be null.
        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("token", token);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }
}
