/*
 * Handles token refresh for Firebase Instance ID. It reads the stored token and asks for a new one
 * when none exists or it is stale for the current version. It then saves the token it read under
 * regId in the private preferences file ah_firebase, and sends it to in-app receivers in a local
 * registrationComplete broadcast.
 */
package com.valdelia.service;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.iid.TokenStore;
import com.google.firebase.iid.TokenVersion;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String logTag = MyFirebaseInstanceIDService.class.getSimpleName();

    /**
     * Called when the token is refreshed; stores the current token and
     * broadcasts it to the app.
     */
    @Override
    public final void onTokenRefresh() {
        super.onTokenRefresh();
        FirebaseInstanceId firebaseInstanceId = FirebaseInstanceId.getInstance();
        TokenStore.Token currentToken = firebaseInstanceId.getStoredToken();
        // The issue request does not change currentToken, so the value saved and broadcast below
        // is the token read here, and it is null when none was stored.
        if (currentToken == null || currentToken.needsRefresh(TokenVersion.current)) {
            FirebaseInstanceIdService.issueToken(firebaseInstanceId.app.getApplicationContext());
        }
        String token;
        if (currentToken != null) {
            token = currentToken.value;
        } else {
            token = null;
        }
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("regId", token);
        // commit writes synchronously, so the token is on disk before the broadcast goes out.
        editor.commit();
        Log.e(logTag, "sendRegistrationToServer");

        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("token", token);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }
}
