/*
 * Delivers messaging intents to FireBaseMessagingService and inspects what the notification
 * manager receives. receive fills every data field, varying title, ttl and image URL, and runs one
 * start command. A message without an image, or whose image fails to load, is posted under id 100,
 * and one with a loaded picture under id 101 in big-picture style. A message missing its title or
 * ttl, or with an unusable image URL, posts nothing.
 */
package com.valdelia.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.valdelia.Harness;
import com.valdelia.actvity.DeepLinkActivity;
import com.valdelia.model.PushNotification;
import com.valdelia.util.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class FireBaseMessagingServiceTest extends Harness {
    /**
     * Image URLs use the standin.base system property, so they resolve against whatever base this
     * run configured.
     */
    private final String images = System.getProperty("standin.base") + "/images/";
    private final ShadowNotificationManager notifications = shadowOf((NotificationManager)
            AppUtils.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE));

    private void receive(String title, String ttl, String imageUrl) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("title", title)
                .putExtra("subText", "Sub " + title).putExtra("description", "<b>New</b> chapter").putExtra("ttl", ttl)
                .putExtra("imageUrl", imageUrl).putExtra("expiryDate", "1700000000000")
                .putExtra("deeplinkUrl", "https://example.org/ch1").putExtra("timestamp", "now")
                .putExtra("isHidden", "true").putExtra("extras", "{}");
        // Each call builds a new service instance, and the tests wait for the notification instead
        // of reading it at once.
        Robolectric.buildService(FireBaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void messagePostsNotificationThatOpensDeepLink() throws Exception {
        receive("Hello", "60", null);
        waitFor(() -> notifications.getNotification(100) != null);
        Notification n = notifications.getNotification(100);
        assertEquals("Hello", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Sub Hello", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The content intent's saved intent shows that a tap opens DeepLinkActivity with the
        // parsed PushNotification, whose ttl string 60 becomes the number 60.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(DeepLinkActivity.class.getName(), open.getComponent().getClassName());
        PushNotification push = open.getParcelableExtra("notification");
        assertEquals("https://example.org/ch1", push.deeplinkUrl);
        assertEquals(60, push.ttl);
    }

    @Test
    public void imageThatLoadsGivesBigPicture101ElsePlain100() throws Exception {
        receive("Missing", "60", images + "none.png");
        receive("Picture", "60", images + "ch1.png");
        // Both notifications can be present together because they use different ids, 100 for the
        // failed image and 101 for the loaded one.
        waitFor(() -> notifications.size() == 2);
        assertEquals("Missing", notifications.getNotification(100).extras.getString(Notification.EXTRA_TITLE));
        Notification big = notifications.getNotification(101);
        assertEquals("Picture", big.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(big.extras.get(Notification.EXTRA_PICTURE));
    }

    @Test
    public void noTitleNoTtlOrABadImageUrlPostsNothing() throws Exception {
        receive(null, "60", null);
        receive("No ttl", null, null);
        receive("Bad image", "60", "not an image");
        receive("Picture", "60", images + "ch1.png");
        waitFor(() -> notifications.getNotification(101) != null);
        // The extra sleep gives the three earlier messages time to post anything, so a count of
        // exactly one proves they were all dropped.
        Thread.sleep(200);
        assertEquals(1, notifications.size());
    }
}
