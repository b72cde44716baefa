/*
 * Shows a splash layout, fades the title text down to half opacity and back, and bounces the logo
 * vertically, with both animations lasting 3000 ms. After SPLASH_DELAY_MS the handler opens
 * BookListingActivity and finishes the splash, so that Back does not return to it.
 */
package com.valdelia.actvity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.tti.valdelia.R;

public class SplashScreen extends Activity {
    private static final String TAG = SplashScreen.class.getSimpleName();
    /**
     * Equal to the 3000 ms animation length, so the switch happens as both animations end.
     */
    private static int SPLASH_DELAY_MS = 3000;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_splash);
        TextView mTvSampoorna = (TextView) findViewById(R.id.tv_sampoorna_vastu);
        ImageView mIvLogo = (ImageView) findViewById(R.id.iv_logo);
        ObjectAnimator textColorAnim = ObjectAnimator.ofFloat(mTvSampoorna, "alpha", 1f, 0.5f, 1f);
        textColorAnim.setDuration(3000L);
        textColorAnim.start();
        // In onCreate the logo has not been measured yet, so getMeasuredHeight() is 0. The logo
        // moves from 0 up to -30, down to 20 and back to 0.
        ObjectAnimator mAnimation = ObjectAnimator.ofFloat(mIvLogo, "translationY",
                mIvLogo.getMeasuredHeight(), -30.f, 20.f, 0);
        mAnimation.setDuration(3000L);
        mAnimation.start();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashScreen.this, BookListingActivity.class));
                SplashScreen.this.finish();
            }
        }, SPLASH_DELAY_MS);
    }

    @Override
    protected void onDestroy() {
        // Leaving during the splash cancels the pending move to the listing.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
