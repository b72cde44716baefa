/*
 * Parcelable chapter record mapped by Gson: id, image URL, name, summary, description and extra
 * info. writeToParcel writes the six fields in a fixed order, and the Parcel constructor reads
 * them back in that same order. Changing one side without the other shifts every later field.
 */
package com.valdelia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Chapter implements Parcelable {
    public static final Creator<Chapter> CREATOR = new Creator<Chapter>() {
        @Override
        public Chapter createFromParcel(Parcel in) {
            return new Chapter(in);
        }

        @Override
        public Chapter[] newArray(int size) {
            return new Chapter[size];
        }
    };
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("image_url")
    public String imageUrl;
    @Expose
    @SerializedName("chapter_name")
    public String chapterName;
    @Expose
    @SerializedName("chapter_summary")
    public String chapterSummary;
    @Expose
    @SerializedName("chapter_desc")
    private String chapterDesc;
    @Expose
    @SerializedName("extra_info")
    private String extraInfo;

    /**
     * Leaves every field null for Gson to fill from the JSON keys named in SerializedName.
     */
    public Chapter() {
    }

    protected Chapter(Parcel in) {
        // id is a boxed Integer, so writeValue and readValue are used because they keep a null id
        // null, which writeInt and readInt could not.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        imageUrl = in.readString();
        chapterName = in.readString();
        chapterSummary = in.readString();
        chapterDesc = in.readString();
        extraInfo = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(imageUrl);
        dest.writeString(chapterName);
        dest.writeString(chapterSummary);
        dest.writeString(chapterDesc);
        dest.writeString(extraInfo);
    }
}
