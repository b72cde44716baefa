/*
 * Plain Parcelable holder for a push notification's text, image, deeplink, timing values and
 * nested ExtraInfo. NotificationHelper reads its title and message. writeToParcel and the Parcel
 * constructor handle all ten fields in one matching order, so any new field must be added at the
 * same position on both sides.
 */
package com.valdelia.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class PushNotification implements Parcelable {
    public static final Creator<PushNotification> CREATOR = new Creator<PushNotification>() {
        @Override
        public PushNotification createFromParcel(Parcel in) {
            return new PushNotification(in);
        }

        @Override
        public PushNotification[] newArray(int size) {
            return new PushNotification[size];
        }
    };
    public String title;
    public String description;
    public boolean hidden;
    public String message;
    public String imageUrl;
    public int ttl;
    public long expiryDate;
    public String deeplinkUrl;
    public String timestamp;
    public ExtraInfo extra;

    public PushNotification() {
    }

    protected PushNotification(Parcel in) {
        title = in.readString();
        description = in.readString();
        // hidden travels as a single byte written as 1 for true and 0 for false. Any nonzero byte
        // reads back as true.
        hidden = in.readByte() != 0x00;
        message = in.readString();
        imageUrl = in.readString();
        ttl = in.readInt();
        expiryDate = in.readLong();
        deeplinkUrl = in.readString();
        timestamp = in.readString();
        // ExtraInfo's class loader is needed to re-create the nested object. A null extra written
        // by writeParcelable reads back as null.
        extra = in.readParcelable(ExtraInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeByte((byte) (hidden ? 0x01 : 0x00));
        dest.writeString(message);
        dest.writeString(imageUrl);
        dest.writeInt(ttl);
        dest.writeLong(expiryDate);
        dest.writeString(deeplinkUrl);
        dest.writeString(timestamp);
        dest.writeParcelable(extra, flags);
    }
}
