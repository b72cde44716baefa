/*
 * A Parcelable with no fields. writeToParcel writes nothing and the CREATOR reads nothing, so
 * every parcel round trip gives a fresh empty ExtraInfo and never moves the parcel's read
 * position.
 */
package com.valdelia.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The "extras" JSON of a push message; nothing reads its content.
 */
public final class ExtraInfo implements Parcelable {
    public static final Creator<ExtraInfo> CREATOR = new Creator<ExtraInfo>() {
        @Override
        public ExtraInfo createFromParcel(Parcel in) {
            return new ExtraInfo();
        }

        @Override
        public ExtraInfo[] newArray(int size) {
            return new ExtraInfo[size];
        }
    };

    public ExtraInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
