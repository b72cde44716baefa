/*
 * Turns each incoming push data payload into a PushNotification, puts it on an intent for
 * DeepLinkActivity, and posts a system notification that opens that activity when tapped. A
 * message without a title builds no notification. When an image URL is present and its bitmap
 * downloads, the service builds a big picture notification itself and posts it under id 101.
 * Otherwise it hands the builder, pending intent and sound URI to
 * NotificationHelper.showNotification. Any exception during parsing or building ends handling for
 * that message and is only logged.
 */
package com.valdelia.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.valdelia.actvity.DeepLinkActivity;
import com.valdelia.model.ExtraInfo;
import com.valdelia.model.PushNotification;
import com.valdelia.notification.NotificationHelper;
import com.valdelia.util.GsonWrapper;
import com.tti.valdelia.R;

import java.util.Map;

public class FireBaseMessagingService extends FirebaseMessagingService {
    private static final String logTag = FireBaseMessagingService.class.getSimpleName();

    /**
     * Replaced with a new helper on every message; its context is the application context, used
     * for the pending intent, builder, sound URI and notification manager.
     */
    private NotificationHelper notificationHelper;


    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {

        Log.e(logTag, "From: " + remoteMessage.getFrom());

        Map<String, String> map = remoteMessage.getData();
        // A missing or non-numeric ttl or expiryDate makes parseInt or parseLong throw, so the
        // message is dropped at the catch below and no notification is shown.
        try {
            PushNotification pushNotification = new PushNotification();
            // Each field takes the payload key of its name, but "subText" fills message and
            // "isHidden" hidden. The sender must use these keys.
            pushNotification.title = map.get("title");
            pushNotification.message = map.get("subText");
            // Boolean.valueOf gives false for a missing key or for any text other than true in any
            // letter case.
            pushNotification.hidden = Boolean.valueOf(map.get("isHidden"));
            pushNotification.description = map.get("description");
            pushNotification.imageUrl = map.get("imageUrl");
            pushNotification.ttl = Integer.parseInt(map.get("ttl"));
            pushNotification.expiryDate = Long.parseLong(map.get("expiryDate"));
            pushNotification.deeplinkUrl = map.get("deeplinkUrl");
            pushNotification.timestamp = map.get("timestamp");

            String extra = map.get("extras");
            GsonWrapper gsonWrapper = GsonWrapper.getInstance();
            // Extras arrive as one JSON string under "extras" and are parsed into ExtraInfo
            // through the shared Gson wrapper.
            ExtraInfo extraInfo = gsonWrapper.fromJson(extra, ExtraInfo.class);
            pushNotification.extra = extraInfo;

            Intent i = new Intent(getApplicationContext(), DeepLinkActivity.class);
            i.putExtra("notification", pushNotification);
            Context applicationContext = getApplicationContext();
            notificationHelper = new NotificationHelper(applicationContext);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if (!TextUtils.isEmpty(pushNotification.title)) {
                // setFlags replaces rather than adds, so the intent in a posted notification
                // carries only CLEAR_TOP and SINGLE_TOP, not the flags set above.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // FLAG_CANCEL_CURRENT drops an existing matching PendingIntent with request code 0
                // first, so a tap delivers this message's notification extra.
                PendingIntent pendingIntent = PendingIntent.getActivity(notificationHelper.context, 0, i,
                        PendingIntent.FLAG_CANCEL_CURRENT);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(notificationHelper.context);
                Uri soundUri = Uri.parse("android.resource://" + notificationHelper.context.getPackageName()
                        + "/raw/notification");
                if (!TextUtils.isEmpty(pushNotification.imageUrl)) {
                    String imageUrl = pushNotification.imageUrl;
                    // When imageUrl is non-empty but fails this check, neither branch runs and no
                    // notification is posted for the message.
                    if (imageUrl != null && imageUrl.length() > 4 && Patterns.WEB_URL.matcher(imageUrl).matches()) {
                        // Big picture notification when the image loads, otherwise a plain one
                        Bitmap bitmap = NotificationHelper.downloadBitmap(imageUrl);
                        if (bitmap != null) {
                            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                            bigPictureStyle.setBigContentTitle(pushNotification.title);
                            bigPictureStyle.setSummaryText(Html.fromHtml(pushNotification.description).toString());
                            bigPictureStyle.mPicture = bitmap;
                            NotificationCompat.Builder contentBuilder = builder.setSmallIcon(R.drawable.logo).setTicker(pushNotification.title).setWhen(0L).setAutoCancel(true)
                                    .setContentTitle(pushNotification.title);
                            // content intent
                            contentBuilder.mContentIntent = pendingIntent;
                            NotificationCompat.Builder styledBuilder = contentBuilder.setSound(soundUri).setStyle(bigPictureStyle)
                                    .setWhen(NotificationHelper.now());
                            // large icon
                            styledBuilder.mLargeIcon = NotificationHelper.downloadBitmapQuietly(pushNotification.imageUrl);
                            Notification notification = styledBuilder.setContentText(pushNotification.description).build();
                            // Defaults are set on the built notification for sound, vibration and
                            // lights; the fixed id 101 means each new big picture notification
                            // replaces the previous one still on screen.
                            notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE
                                    | Notification.DEFAULT_LIGHTS;
                            ((NotificationManager) notificationHelper.context
                                    .getSystemService(Context.NOTIFICATION_SERVICE)).notify(101, notification);
                        } else {
                            notificationHelper.showNotification(builder, pushNotification, pendingIntent, soundUri);
                        }
                    }
                } else {
                    notificationHelper.showNotification(builder, pushNotification, pendingIntent, soundUri);
                    // This branch also plays the raw notification resource directly through
                    // RingtoneManager; a failure there is only printed and leaves the notification
                    // already shown in place.
                    try {
                        Uri ringtoneUri = Uri.parse("android.resource://"
                                + notificationHelper.context.getPackageName() + "/raw/notification");
                        RingtoneManager.getRingtone(notificationHelper.context, ringtoneUri).play();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (Exception e) {
            Log.e(logTag, "Exception: " + e);
        }
    }

}
