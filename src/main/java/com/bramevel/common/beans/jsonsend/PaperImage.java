/*
 * Holds an image's order index and URL and can be passed between Android components in a Parcel.
 * writeToParcel writes the int and then the string, the protected Parcel constructor reads them in
 * the same order, and CREATOR uses it to rebuild single objects and arrays. The layout matches
 * DocumentImage, with Url in place of FileUrl.
 */
package com.bramevel.common.beans.jsonsend;

import android.os.Parcel;
import android.os.Parcelable;

public class PaperImage implements Parcelable {

    private int OrderIndex;
    private String Url;

    public PaperImage() {
        super();
    }

    public PaperImage(int orderIndex, String url) {
        OrderIndex = orderIndex;
        Url = url;
    }

    public int getOrderIndex() {
        return OrderIndex;
    }

    public String getUrl() {
        return Url;
    }

    public void setOrderIndex(int OrderIndex) {
        this.OrderIndex = OrderIndex;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read order in the Parcel constructor must mirror this write order.
        dest.writeInt(this.OrderIndex);
        dest.writeString(this.Url);
    }

    protected PaperImage(Parcel in) {
        this.OrderIndex = in.readInt();
        this.Url = in.readString();
    }

    public static final Parcelable.Creator<PaperImage> CREATOR = new Parcelable.Creator<PaperImage>() {
        @Override
        public PaperImage createFromParcel(Parcel source) {
            return new PaperImage(source);
        }

        @Override
        public PaperImage[] newArray(int size) {
            return new PaperImage[size];
        }
    };
}
