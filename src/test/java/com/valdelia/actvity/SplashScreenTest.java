/*
 * Checks that the splash screen shows its logo and title on create without starting anything, then
 * opens BookListingActivity and finishes once three seconds of main-looper time have passed after
 * it becomes visible.
 */
package com.valdelia.actvity;

import android.content.Intent;
import android.os.SystemClock;
import android.widget.TextView;

import com.tti.valdelia.R;
import com.valdelia.Harness;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashScreenTest extends Harness {

    @Test
    public void showsLogoAndTitleThenOpensTheListingAfterThreeSeconds() {
        // Taken before the activity is built, so the last checks prove the clock advanced at least
        // 3000 ms before the listing opened.
        long start = SystemClock.uptimeMillis();
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).create();
        SplashScreen splash = controller.get();
        assertTrue(((TextView) splash.findViewById(R.id.tv_sampoorna_vastu)).getText().length() > 0);
        assertEquals(android.view.View.VISIBLE, splash.findViewById(R.id.iv_logo).getVisibility());
        // Create alone starts nothing, so the move to the listing depends on the later lifecycle
        // steps.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The host runs the 3 s animations; the listing opens as they end.
        controller.start().resume().visible();
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(BookListingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(SystemClock.uptimeMillis() - start >= 3000);
        assertTrue(splash.isFinishing());
    }
}
