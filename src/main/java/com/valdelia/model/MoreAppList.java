/*
 * Parcelable wrapper, mapped by Gson, around the MoreApp entries read from the "moreAppLists" key.
 * NetworkInfoFetcher stores it after a request with code 3.
 */
package com.valdelia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MoreAppList implements Parcelable {
    public static final Creator<MoreAppList> CREATOR = new Creator<MoreAppList>() {
        @Override
        public MoreAppList createFromParcel(Parcel in) {
            return new MoreAppList(in);
        }

        @Override
        public MoreAppList[] newArray(int size) {
            return new MoreAppList[size];
        }
    };
    @Expose
    @SerializedName("moreAppLists")
    public List<MoreApp> apps;

    /**
     * Unlike Book, the list starts null, so callers must check apps before iterating when no JSON
     * has filled it.
     */
    public MoreAppList() {
        apps = null;
    }

    protected MoreAppList(Parcel in) {
        apps = in.createTypedArrayList(MoreApp.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a null marker and comes back as null from
        // createTypedArrayList.
        dest.writeTypedList(apps);
    }
}
