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
    public String url;
    public boolean read;
    public String message;
    public String channel;
    public int priority;
    public long timestamp;
    public String tag;
    public String action;
    public ExtraInfo extra;

    public PushNotification() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; any change must be made on both sides.
     */
    protected PushNotification(Parcel in) {
        title = in.readString();
        url = in.readString();
        // The boolean travels as one byte: 1 for true, 0 for false; any nonzero byte reads back as
        // true.
        read = in.readByte() != 0x00;
        message = in.readString();
        channel = in.readString();
        priority = in.readInt();
        timestamp = in.readLong();
        tag = in.readString();
        action = in.readString();
        // writeParcelable stores the class name before the data, and a null extra is read back as
        // null.
        extra = in.readParcelable(ExtraInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
        // Must stay a single byte to match readByte in the parcel constructor.
        dest.writeByte((byte) (read ? 0x01 : 0x00));
        dest.writeString(message);
        dest.writeString(channel);
        dest.writeInt(priority);
        dest.writeLong(timestamp);
        dest.writeString(tag);
        dest.writeString(action);
        dest.writeParcelable(extra, flags);
    }
}
