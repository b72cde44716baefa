/* Stand-in for the support library's NotificationCompat (obfuscated name android.support.v4.b.ak), over Notification.Builder. */
package android.support.v4.b;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class ak {

    // Builder
    public static class d {
        public PendingIntent d;  // content intent
        public Bitmap g;         // large icon
        private final Notification.Builder builder;
        private e style;

        public d(Context context) {
            builder = new Notification.Builder(context);
        }

        public d a(int smallIcon) {
            builder.setSmallIcon(smallIcon);
            return this;
        }

        public d c(CharSequence ticker) {
            builder.setTicker(ticker);
            return this;
        }

        public d a(long when) {
            builder.setWhen(when);
            return this;
        }

        // auto-cancel
        public d a() {
            builder.setAutoCancel(true);
            return this;
        }

        public d a(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public d a(Uri sound) {
            builder.setSound(sound);
            return this;
        }

        public d a(e style) {
            this.style = style;
            return this;
        }

        public d b(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        // build
        public Notification b() {
            builder.setContentIntent(d).setLargeIcon(g);
            if (style != null) {
                builder.setStyle(style.framework());
            }
            return builder.build();
        }
    }

    // Style
    public abstract static class e {
        abstract Notification.Style framework();
    }

    // InboxStyle
    public static class f extends e {
        private final Notification.InboxStyle inbox = new Notification.InboxStyle();

        public f a(String line) {
            inbox.addLine(line);
            return this;
        }

        @Override
        Notification.Style framework() {
            return inbox;
        }
    }

    // BigPictureStyle
    public static class b_2 extends e {
        public Bitmap a;  // big picture
        private String title;
        private String summary;

        public b_2 a(String bigContentTitle) {
            title = bigContentTitle;
            return this;
        }

        public b_2 b(String summaryText) {
            summary = summaryText;
            return this;
        }

        @Override
        Notification.Style framework() {
            return new Notification.BigPictureStyle().setBigContentTitle(title).setSummaryText(summary).bigPicture(a);
        }
    }
}
