/*
 * Builds and posts a system notification from a PushNotification, and offers static helpers that
 * fetch a Bitmap over HTTP. showNotification takes the caller's builder and PendingIntent. It sets
 * the title, ticker, message in inbox style, sound and the app logo as both icons. It then posts
 * the notification under one fixed id, so each call replaces the notification shown before.
 */
package com.valdelia.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.valdelia.model.PushNotification;
import com.tti.valdelia.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

public class NotificationHelper {
    private static String TAG = NotificationHelper.class.getSimpleName();
    public Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    public static long now() {
        return (new Date()).getTime();
    }

    /**
     * This is a blocking network call, so it cannot run on the main thread, where Android throws
     * NetworkOnMainThreadException. It returns null on an IOException or when decodeStream cannot
     * decode the data.
     */
    public static Bitmap downloadBitmap(String url) {
        Bitmap bm = null;
        try {
            URL aURL = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) aURL.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bm = BitmapFactory.decodeStream(is);
            is.close();
            conn.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bm;
    }

    /**
     * Same download, but it catches any Exception, such as a runtime failure, and logs it instead
     * of printing the stack trace.
     */
    public static Bitmap downloadBitmapQuietly(String url) {
        Bitmap bm = null;
        try {
            URL aURL = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) aURL.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bm = BitmapFactory.decodeStream(is);
            is.close();
            conn.disconnect();
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
        return bm;
    }

    public final void showNotification(NotificationCompat.Builder mBuilder, PushNotification notif, PendingIntent intent,
                                       Uri sound) {
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.addLine(notif.message);
        // The later setWhen(now()) replaces this 0, so the shown time is when the notification is
        // built.
        NotificationCompat.Builder builder = mBuilder
                .setSmallIcon(R.drawable.logo)
                .setTicker(notif.title)
                .setWhen(0L)
                .setAutoCancel(true)
                .setContentTitle(notif.title);
        // Tapping the notification fires this intent, and setAutoCancel(true) dismisses it on that
        // tap.
        builder.mContentIntent = intent;

        builder = builder.setSound(sound)
                .setStyle(inboxStyle)
                .setWhen(now())
                .setSmallIcon(R.drawable.logo);
        builder.mLargeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);

        Notification notification = builder.setContentText(notif.message).build();
        // Set after build() so the default flags land on the final Notification object.
        notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 100 makes each call update the notification already posted with that id
        // instead of adding a new one.
        notificationManager.notify(100, notification);
    }
}
