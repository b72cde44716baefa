/* Stand-in for the ads SDK's InterstitialAd (obfuscated name com.google.android.gms.ads.g): a load is recorded
   in AdView.loads; showing opens a plain full-screen placeholder dialog and records the ad unit in `shown`. */
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class g {
    /** The ad unit of every interstitial shown, in order. */
    public static final List<String> shown = new ArrayList<>();

    public final State a = new State();
    private final Context context;
    private String unitId;
    private AdListener listener;

    /** Whether the interstitial has loaded and not yet been shown. */
    public static class State {
        boolean loaded;

        public boolean a() {
            return loaded;
        }
    }

    public g(Context context) {
        this.context = context;
    }

    public void a(String unitId) {
        this.unitId = unitId;
    }

    public void a(AdListener listener) {
        this.listener = listener;
    }

    public void a(AdRequest request) {
        AdView.loads.add(request);
        Log.i("Ads", "interstitial " + unitId + " load, agent " + request.requestAgent);
        a.loaded = true;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onAdLoaded);
        }
    }

    /** Shows the loaded interstitial once. */
    public void a() {
        a.loaded = false;
        shown.add(unitId);
        Log.i("Ads", "interstitial " + unitId + " shown");
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        dialog.show();
    }
}
