/* Stand-in for the ads SDK's banner AdView: a plain 'Ad' placeholder. Each load is recorded in `loads`
   and reported as loaded to the listener's onAdLoaded() on the main looper. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AdView extends TextView {
    /** Every request loaded by an ad view or interstitial, in order. */
    public static final List<AdRequest> loads = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loaded;
    private boolean paused;

    public AdView(Context context, AttributeSet attrs) {
        // The ads SDK's AdView is a ViewGroup; this one is a TextView.
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setBackgroundColor(0xFFFFE082);
    }

    /** Loads the ad. */
    public void loadAd(AdRequest request) {
        loads.add(request);
        Log.i("Ads", getClass().getSimpleName() + " load, agent " + request.requestAgent + ", test devices " + request.testDevices);
        // Every load succeeds here; onAdFailedToLoad is never called, whereas the ads SDK reports
        // failed loads.
        handler.post(this::loaded);
    }

    private void loaded() {
        loaded = true;
        if (listener != null && !paused) {
            listener.onAdLoaded();
        }
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void pause() {
        paused = true;
    }

    /** Resumes the ad and tells the listener again when it has loaded. */
    public void resume() {
        paused = false;
        if (loaded && listener != null) {
            listener.onAdLoaded();
        }
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        loaded = false;
    }
}
