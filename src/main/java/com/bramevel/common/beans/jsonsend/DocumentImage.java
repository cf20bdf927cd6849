/*
 * Holds one image's order index and file URL, and lets Android pass it between components in a
 * Parcel. writeToParcel writes the int and then the string, the protected constructor reads them
 * back in that same order, and CREATOR uses that constructor to rebuild single objects and sized
 * arrays.
 */
package com.bramevel.common.beans.jsonsend;

import android.os.Parcel;
import android.os.Parcelable;

public class DocumentImage implements Parcelable {

	private int OrderIndex;

	private String FileUrl;

	@Override
	public int describeContents() {
		return 0;
	}

	public String getFileUrl() {
		return FileUrl;
	}

	public int getOrderIndex() {
		return OrderIndex;
	}

	public void setFileUrl(String FileUrl) {
		this.FileUrl = FileUrl;
	}

	public void setOrderIndex(int OrderIndex) {
		this.OrderIndex = OrderIndex;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here must match the read order in the Parcel constructor, or the stream
		// is misread.
		dest.writeInt(this.OrderIndex);
		dest.writeString(this.FileUrl);
	}

	public DocumentImage() {
	}

	protected DocumentImage(Parcel in) {
		this.OrderIndex = in.readInt();
		this.FileUrl = in.readString();
	}

	public static final Creator<DocumentImage> CREATOR = new Creator<DocumentImage>() {
		public DocumentImage createFromParcel(Parcel source) {
			return new DocumentImage(source);
		}

		public DocumentImage[] newArray(int size) {
			return new DocumentImage[size];
		}
	};
}
