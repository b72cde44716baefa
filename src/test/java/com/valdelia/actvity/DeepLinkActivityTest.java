/*
 * Drives DeepLinkActivity with a PushNotification extra and checks whether it finishes and which
 * intent it starts. finishes builds and sets up the activity with the given link, and started pops
 * the next intent the application recorded. Each started call consumes one intent, so it must
 * follow the finishes call that produced it.
 */
package com.valdelia.actvity;

import android.content.Intent;

import com.tti.valdelia.R;
import com.valdelia.Harness;
import com.valdelia.model.PushNotification;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class DeepLinkActivityTest extends Harness {

    /**
     * Prefix of the Custom Tabs intent extras; appending SESSION, TOOLBAR_COLOR or
     * EXIT_ANIMATION_BUNDLE gives the full key checked below.
     */
    private static final String TABS = "android.support.customtabs.extra.";

    private static boolean finishes(String deeplinkUrl) {
        PushNotification notification = new PushNotification();
        notification.deeplinkUrl = deeplinkUrl;
        return Robolectric.buildActivity(DeepLinkActivity.class,
                new Intent().putExtra("notification", notification)).setup().get().isFinishing();
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aStoreLinkOpensTheStoreAndAnyOtherLinkACustomTabThenFinishes() {
        String store = "https://play.google.com/store/apps/details?id=com.example";
        assertTrue(finishes(store));
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(store, view.getDataString());
        // The missing session extra is what tells the plain store view apart from the custom tab
        // opened for any other link.
        assertFalse(view.hasExtra(TABS + "SESSION"));

        assertTrue(finishes("https://example.com/offer"));
        Intent tab = started();
        assertEquals("https://example.com/offer", tab.getDataString());
        assertTrue(tab.hasExtra(TABS + "SESSION"));
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.colorPrimary),
                tab.getIntExtra(TABS + "TOOLBAR_COLOR", 0));
        assertNotNull(tab.getBundleExtra(TABS + "EXIT_ANIMATION_BUNDLE"));
    }

    @Test
    public void anInvalidLinkStaysOpenAndStartsNothing() {
        // Text that is not a URL leaves the activity open, and started returns null because no
        // intent was recorded.
        assertFalse(finishes("not a link"));
        assertNull(started());
    }
}
