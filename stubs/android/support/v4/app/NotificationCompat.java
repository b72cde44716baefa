/* Stand-in for the support library's NotificationCompat, over Notification.Builder. */
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class NotificationCompat {

    public static class Builder {
        public PendingIntent mContentIntent;
        public Bitmap mLargeIcon;
        private final Notification.Builder builder;
        private Style style;

        public Builder(Context context) {
            builder = new Notification.Builder(context);
        }

        public Builder setSmallIcon(int smallIcon) {
            builder.setSmallIcon(smallIcon);
            return this;
        }

        public Builder setTicker(CharSequence ticker) {
            builder.setTicker(ticker);
            return this;
        }

        public Builder setWhen(long when) {
            builder.setWhen(when);
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public Builder setSound(Uri sound) {
            builder.setSound(sound);
            return this;
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        /**
         * Content intent and large icon come from the public fields, as this stub lacks the
         * support library's setContentIntent and setLargeIcon.
         */
        public Notification build() {
            builder.setContentIntent(mContentIntent).setLargeIcon(mLargeIcon);
            if (style != null) {
                builder.setStyle(style.framework());
            }
            return builder.build();
        }
    }

    public abstract static class Style {
        abstract Notification.Style framework();
    }

    public static class InboxStyle extends Style {
        private final Notification.InboxStyle inbox = new Notification.InboxStyle();

        public InboxStyle addLine(CharSequence line) {
            inbox.addLine(line);
            return this;
        }

        @Override
        Notification.Style framework() {
            return inbox;
        }
    }

    public static class BigPictureStyle extends Style {
        /**
         * Set directly; this stub lacks the support library's bigPicture(Bitmap).
         */
        public Bitmap mPicture;
        private CharSequence title;
        private CharSequence summary;

        public BigPictureStyle setBigContentTitle(CharSequence bigContentTitle) {
            title = bigContentTitle;
            return this;
        }

        public BigPictureStyle setSummaryText(CharSequence summaryText) {
            summary = summaryText;
            return this;
        }

        @Override
        Notification.Style framework() {
            return new Notification.BigPictureStyle().setBigContentTitle(title).setSummaryText(summary).bigPicture(mPicture);
        }
    }
}
