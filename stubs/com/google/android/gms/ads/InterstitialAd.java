/* Stand-in for the ads SDK's InterstitialAd: a load is recorded in AdView.loads; showing opens a plain
   full-screen placeholder dialog and records the ad unit in `shown`. */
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

public class InterstitialAd {
    /** The ad unit of every interstitial shown, in order. */
    public static final List<String> shown = new ArrayList<>();

    private final Context context;
    private String unitId;
    private AdListener listener;
    private boolean loaded;

    /** Whether the interstitial has loaded and not yet been shown. */
    public boolean isLoaded() {
        return loaded;
    }

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * There is no ad unit check here; the ads SDK throws IllegalStateException when loadAd runs
     * before setAdUnitId.
     */
    public void loadAd(AdRequest request) {
        AdView.loads.add(request);
        Log.i("Ads", "interstitial " + unitId + " load, agent " + request.requestAgent);
        loaded = true;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onAdLoaded);
        }
    }

    /** Shows the loaded interstitial once. */
    public void show() {
        // This shows even when nothing is loaded, unlike the ads SDK, and dismissing never calls
        // onAdClosed.
        loaded = false;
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
