/*
 * Holds an int status, four strings, one nested Parcelable detail object and a typed list of
 * display entries, and moves them between Android components as a Parcelable. writeToParcel writes
 * the seven fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order, so the two must always change together. The no-argument
 * constructor and the setters serve code that fills the object one field at a time.
 */
package com.bramevel.domain.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ExtractShareExamModel implements Parcelable {
    private int                       ShareStatus;
    private String                    ShareERId;
    private String                    UserName;
    private String                    UserFace;
    private String                    UserId;
    private ExtractShareExamDetail    ExtractShareExamDetail;
    private List<ShareExamDisplayInfo> ShareExamDisplayInfos;

    public ExtractShareExamModel() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Swapping two readString
     * calls would silently swap their values, and a type mismatch would shift every later read.
     */
    protected ExtractShareExamModel(Parcel in) {
        ShareStatus = in.readInt();
        ShareERId = in.readString();
        UserName = in.readString();
        UserFace = in.readString();
        UserId = in.readString();
        // Reads the nested object with its own class loader, which matches writeParcelable on the
        // write side; writeParcelable also records the concrete class name.
        ExtractShareExamDetail = in.readParcelable(com.bramevel.domain.beans.jsonreceive.ExtractShareExamDetail.class.getClassLoader());
        // Rebuilds the list through the element CREATOR. A null list written by writeTypedList
        // comes back as null, not as an empty list.
        ShareExamDisplayInfos = in.createTypedArrayList(ShareExamDisplayInfo.CREATOR);
    }


    /**
     * Lets the framework create instances and arrays while unparceling. newArray only allocates
     * the array and leaves every slot null.
     */
    public static final Creator<ExtractShareExamModel> CREATOR = new Creator<ExtractShareExamModel>() {
        @Override
        public ExtractShareExamModel createFromParcel(Parcel in) {
            return new ExtractShareExamModel(in);
        }

        @Override
        public ExtractShareExamModel[] newArray(int size) {
            return new ExtractShareExamModel[size];
        }
    };

    /**
     * Zero means no file descriptors are among the flattened contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public com.bramevel.domain.beans.jsonreceive.ExtractShareExamDetail getExtractShareExamDetail() {
        return ExtractShareExamDetail;
    }

    public String getShareERId() {
        return ShareERId;
    }

    public List<ShareExamDisplayInfo> getShareExamDisplayInfos() {
        return ShareExamDisplayInfos;
    }

    public int getShareStatus() {
        return ShareStatus;
    }

    public String getUserFace() {
        return UserFace;
    }

    public String getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setExtractShareExamDetail(com.bramevel.domain.beans.jsonreceive.ExtractShareExamDetail extractShareExamDetail) {
        ExtractShareExamDetail = extractShareExamDetail;
    }

    public void setShareERId(String shareERId) {
        ShareERId = shareERId;
    }

    public void setShareExamDisplayInfos(List<ShareExamDisplayInfo> shareExamDisplayInfos) {
        ShareExamDisplayInfos = shareExamDisplayInfos;
    }

    public void setShareStatus(int shareStatus) {
        ShareStatus = shareStatus;
    }

    public void setUserFace(String userFace) {
        UserFace = userFace;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    /**
     * This order is the contract with the Parcel constructor: the int, then the four strings in
     * the listed order, then the detail, then the list. flags is passed on to the nested
     * Parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ShareStatus);
        dest.writeString(ShareERId);
        dest.writeString(UserName);
        dest.writeString(UserFace);
        dest.writeString(UserId);
        dest.writeParcelable(ExtractShareExamDetail, flags);
        dest.writeTypedList(ShareExamDisplayInfos);
    }
}
