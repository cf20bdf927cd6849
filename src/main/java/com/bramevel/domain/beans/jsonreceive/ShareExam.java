/*
 * Parcelable holder for a shared exam entry: share time and name, expiry days, exam count, a
 * validity flag, ShareERId and a link. writeToParcel flattens the fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order. The public
 * no-arg constructor and the setters build instances that are not unparcelled.
 */
package com.bramevel.domain.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareExam implements Parcelable {
	private String ShareDateTime;
	private String ShareName;
	private int ExpireDay;
	private int ExamCount;
	private boolean HasValid;
	private String ShareERId;

	private String ShareLink;

	/**
	 * Must read exactly the order writeToParcel writes: ShareDateTime, ShareName, ExpireDay,
	 * ExamCount, the HasValid byte, ShareERId, ShareLink. Reordering either side without the other
	 * shifts every later value into the wrong field.
	 */
	protected ShareExam(Parcel in) {
		ShareDateTime = in.readString();
		ShareName = in.readString();
		ExpireDay = in.readInt();
		ExamCount = in.readInt();
		// Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes for
		// HasValid.
		HasValid = in.readByte() != 0;
		ShareERId = in.readString();
		ShareLink = in.readString();
	}

    /**
     * Android looks up this static CREATOR field when rebuilding single instances or arrays of
     * this type from a Parcel.
     */
    public static final Creator<ShareExam> CREATOR = new Creator<ShareExam>() {
        @Override
        public ShareExam createFromParcel(Parcel in) {
            return new ShareExam(in);
        }

        @Override
        public ShareExam[] newArray(int size) {
            return new ShareExam[size];
        }
    };

    /**
     * Leaves the Strings null, both ints 0 and HasValid false until setters fill them.
     */
    public ShareExam() {
	}

	public int getExamCount() {
		return ExamCount;
	}

	public int getExpireDay() {
		return ExpireDay;
	}

	public String getShareDateTime() {
		return ShareDateTime;
	}

	public String getShareERId() {
		return ShareERId;
	}

	public String getShareLink() {
		return ShareLink;
	}

	public String getShareName() {
		return ShareName;
	}

    public boolean isHasValid() {
        return HasValid;
    }

    public void setExamCount(int examCount) {
		ExamCount = examCount;
	}

	public void setExpireDay(int expireDay) {
		ExpireDay = expireDay;
	}

	public void setHasValid(boolean hasValid) {
		HasValid = hasValid;
	}

	public void setShareDateTime(String shareDateTime) {
		ShareDateTime = shareDateTime;
	}

	public void setShareERId(String shareERId) {
		ShareERId = shareERId;
	}

	public void setShareLink(String shareLink) {
		ShareLink = shareLink;
	}

	public void setShareName(String shareName) {
		ShareName = shareName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(ShareDateTime);
		parcel.writeString(ShareName);
		parcel.writeInt(ExpireDay);
		parcel.writeInt(ExamCount);
		parcel.writeByte((byte) (HasValid ? 1 : 0));
		parcel.writeString(ShareERId);
		parcel.writeString(ShareLink);
	}
}
