package com.valdelia.ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.g;
import com.valdelia.util.AppUtils;

public final class AdManager extends AdListener {

    private g interStitialAd;
    /**
     * Static: each new AdManager replaces the view that every instance and loadBanner use.
     */
    public static AdView adView;

    public AdManager(AdView adView) {
        this.adView = adView;
    }

    /**
     * The banner view is made visible only from this callback.
     */
    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        adView.setVisibility(View.VISIBLE);
    }

    public final void loadInterstitial(String adUnitID) {

        // Each call creates a new interstitial and replaces any previous one.
        interStitialAd = new g(AppUtils.getAppContext());
        interStitialAd.a(adUnitID);
        // Interstitial ad events are ignored
        interStitialAd.a(new AdListener() {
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

        c_2.a_2 builder = new c_2.a_2();
        builder.a.m = "android_studio:ad_template";
        c_2 adRequest = builder.a();
        interStitialAd.a(adRequest);
    }

    public final void loadBanner() {

        c_2 adRequest = new c_2.a_2()
                .a(c_2.a)
                .a("7C0AB91024D1CD4B9FBC12BE0A124CD9")
                .a("958C9F1110ACC1A73B0EF09A27B9FC81")
                .a();
        AdManager.adView.a(adRequest);
        AdManager.adView.setAdListener(this);
    }

    public final void showInterstitial() {

        // Shows nothing before loadInterstitial has run, or while interStitialAd.a.a() is false.
        if (interStitialAd != null && interStitialAd.a.a())
            interStitialAd.a();
    }
}
