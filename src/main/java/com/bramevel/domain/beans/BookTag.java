/*
 * Adds a bookNum count to TagBase. The parcel holds the three base fields first and bookNum last,
 * and the Parcel constructor reads them back in that same order. CREATOR is typed for TagBase but
 * always builds BookTag objects.
 */
package com.bramevel.domain.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class BookTag extends TagBase implements Parcelable {
    private int bookNum;

    public BookTag() {
        super();
    }

    protected BookTag(Parcel source) {
        super(source);
        bookNum = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(bookNum);
    }

    public void setBookNum(int bookNum) {
        this.bookNum = bookNum;
    }

    public static final Creator<TagBase> CREATOR = new Creator<TagBase>() {

        @Override
        public TagBase createFromParcel(Parcel source) {
            return new BookTag(source);
        }

        @Override
        public TagBase[] newArray(int size) {
            return new BookTag[size];
        }

    };
}
