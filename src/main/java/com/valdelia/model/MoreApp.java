/*
 * Gson fills the four string fields from the JSON keys named in @SerializedName, and the object
 * moves between Android components as a Parcelable. The parcel constructor must read the fields in
 * the same order writeToParcel writes them: id, title, subtitle, imageUrl.
 */
package com.valdelia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the "moreAppLists" reply; id is the link a tap opens.
 */
public final class MoreApp implements Parcelable {
    public static final Creator<MoreApp> CREATOR = new Creator<MoreApp>() {
        @Override
        public MoreApp createFromParcel(Parcel in) {
            return new MoreApp(in);
        }

        @Override
        public MoreApp[] newArray(int size) {
            return new MoreApp[size];
        }
    };
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("subtitle")
    public String subtitle;
    @Expose
    @SerializedName("image_url")
    public String imageUrl;

    public MoreApp() {
    }

    /**
     * Parcel strings carry no names, so changing the order on one side only would put, for
     * example, the title into id. Null fields survive the round trip because writeString accepts
     * null.
     */
    protected MoreApp(Parcel in) {
        id = in.readString();
        title = in.readString();
        subtitle = in.readString();
        imageUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(imageUrl);
    }
}
