/*
 * Loads a banner into a static AdView and registers itself as that banner's listener, so the view
 * becomes visible only once an ad has loaded. Interstitials are loaded separately with their own
 * ignoring listener and shown on request only when ready. Because adView is static, every
 * AdManager instance drives the view passed to the most recently constructed one.
 */
package com.valdelia.ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.valdelia.util.AppUtils;

public final class AdManager extends AdListener {

    private InterstitialAd interStitialAd;
    /**
     * Each constructor call overwrites this shared field.
     */
    public static AdView adView;

    public AdManager(AdView adView) {
        this.adView = adView;
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        adView.setVisibility(View.VISIBLE);
    }

    public final void loadInterstitial(String adUnitID) {

        // Each call creates a new interstitial, replacing any earlier one, whether it has loaded
        // or not.
        interStitialAd = new InterstitialAd(AppUtils.getAppContext());
        interStitialAd.setAdUnitId(adUnitID);
        // Interstitial ad events are ignored
        interStitialAd.setAdListener(new AdListener() {
            @Override
            public final void onAdLoaded() {
            }

            @Override
            public final void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public final void onAdClosed() {
            }
        });

        AdRequest.Builder builder = new AdRequest.Builder();
        // Sets the request agent directly on the builder's inner request before building it.
        builder.request.requestAgent = "android_studio:ad_template";
        AdRequest adRequest = builder.build();
        interStitialAd.loadAd(adRequest);
    }

    public final void loadBanner() {

        // The emulator and the two listed device ids receive test ads for this banner request.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("7C00F8498717FE8E13C2B45883E1E4A7")
                .addTestDevice("95B687030ABDD18B1EB52700379633A1")
                .build();
        AdManager.adView.loadAd(adRequest);
        AdManager.adView.setAdListener(this);
    }

    public final void showInterstitial() {

        // Shows nothing before loadInterstitial has run, or while interStitialAd.isLoaded() is false.
        if (interStitialAd != null && interStitialAd.isLoaded())
            interStitialAd.show();
    }
}
