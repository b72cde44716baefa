/*
 * Parcelable book record mapped by Gson, holding a name and its chapter list. writeToParcel and
 * the Parcel constructor must handle the fields in the same order, name then chapters.
 */
package com.valdelia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Book implements Parcelable {
    public static final Creator<Book> CREATOR = new Creator<Book>() {
        @Override
        public Book createFromParcel(Parcel in) {
            return new Book(in);
        }

        @Override
        public Book[] newArray(int size) {
            return new Book[size];
        }
    };
    @Expose
    @SerializedName("book_name")
    private String bookName;
    @Expose
    @SerializedName("chapter")
    public List<Chapter> chapters;

    /**
     * Starts with an empty list, so chapters is non-null until Gson or a caller replaces it.
     */
    public Book() {
        chapters = new ArrayList<>();
    }

    protected Book(Parcel in) {
        bookName = in.readString();
        // If writeTypedList was given a null list, this returns null rather than an empty list.
        chapters = in.createTypedArrayList(Chapter.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bookName);
        dest.writeTypedList(chapters);
    }
}
