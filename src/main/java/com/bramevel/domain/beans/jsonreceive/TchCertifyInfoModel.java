/*
 * Adds the certification status and a list of failure reasons to the data sent for teacher
 * certification, and makes the combined object Parcelable. The Parcel constructor and
 * writeToParcel move the two local fields and the fields inherited from SubmitTchCertifyModel in
 * one shared order. A field added to the superclass therefore does not pass through a Parcel
 * unless both methods are extended.
 */
package com.bramevel.domain.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

import com.bramevel.domain.beans.jsonsend.SubmitTchCertifyModel;

import java.util.List;

/**
 * get teacher certify status
 */
public class TchCertifyInfoModel extends SubmitTchCertifyModel implements Parcelable {

    /**
     * Null until set. It is moved with writeStringList and createStringArrayList, which carry a
     * null list through as null.
     */
    private List<String> CertifyFailedReason;

    private int CertifyStatus;

    public TchCertifyInfoModel() {
    }

    /**
     * Reads the two local fields first and then the inherited ones, in the same sequence
     * writeToParcel writes them. Any reordering in one method must be mirrored in the other.
     */
    protected TchCertifyInfoModel(Parcel in) {
        CertifyFailedReason = in.createStringArrayList();
        CertifyStatus = in.readInt();
        IdCard = in.readString();
        IdPhoto = in.readInt();
        // readArrayList needs a class loader to rebuild the list elements. Integer's loader is
        // passed here, pairing with writeList in writeToParcel.
        OtherCertificate = in.readArrayList(Integer.class.getClassLoader());
        PhoneNumber = in.readString();
        TeacherCertificate = in.readInt();
        UserPicture = in.readInt();
        UserSex = in.readInt();
        UserTrueName = in.readString();
    }

    public static final Creator<TchCertifyInfoModel> CREATOR = new Creator<TchCertifyInfoModel>() {
        @Override
        public TchCertifyInfoModel createFromParcel(Parcel in) {
            return new TchCertifyInfoModel(in);
        }

        @Override
        public TchCertifyInfoModel[] newArray(int size) {
            return new TchCertifyInfoModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public List<String> getCertifyFailedReason() {
        return CertifyFailedReason;
    }

    public int getCertifyStatus() {
        return CertifyStatus;
    }

    public void setCertifyFailedReason(List<String> certifyFailedReason) {
        CertifyFailedReason = certifyFailedReason;
    }

    public void setCertifyStatus(int certifyStatus) {
        CertifyStatus = certifyStatus;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(CertifyFailedReason);
        dest.writeInt(CertifyStatus);
        dest.writeString(IdCard);
        dest.writeInt(IdPhoto);
        dest.writeList(OtherCertificate);
        dest.writeString(PhoneNumber);
        dest.writeInt(TeacherCertificate);
        dest.writeInt(UserPicture);
        dest.writeInt(UserSex);
        dest.writeString(UserTrueName);
    }
}
