/*
 * Carries one student's result on an offline exam and is Parcelable so it can move between Android
 * components. It holds identity, one image URL with a compressed width and height, a list of
 * CorrectOfflineQuestion items, submission status, question and right-answer counts and a
 * corrected flag. writeToParcel and the Parcel constructor share one fixed order. The question
 * list goes through as a typed list using CorrectOfflineQuestion.CREATOR, and the boolean goes
 * through as a byte. Adding a field means adding it at the same position in both methods.
 */
package com.bramevel.domain.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StudentOfflineExamResult implements Parcelable {

    /**
     * Lets Android recreate instances from a Parcel. createFromParcel calls the protected
     * constructor, and newArray returns an array of nulls.
     */
    public static final Creator<StudentOfflineExamResult> CREATOR = new Creator<StudentOfflineExamResult>() {
        @Override
        public StudentOfflineExamResult createFromParcel(Parcel in) {
            return new StudentOfflineExamResult(in);
        }

        @Override
        public StudentOfflineExamResult[] newArray(int size) {
            return new StudentOfflineExamResult[size];
        }
    };
    private int UserId;
    private int StudentExamId;
    private int DocumentId;
    private String UserTrueName;
    private String UserFace;
    private String OneImageUrl;
    /**
     * Stored alongside OneImageUrl as plain ints. This class does not check that they are positive
     * or that they match the image.
     */
    private int CompressWidth;
    private int CompressHeight;
    private List<CorrectOfflineQuestion> Questions;
    private int SubmitExamStatus;
    /**
     * StudentQuestionCount and RightQuestionCount are independent ints. No check keeps the right
     * count within the question count.
     */
    private int StudentQuestionCount;
    private int RightQuestionCount;
    private boolean IsCorrected;

    public StudentOfflineExamResult() {
    }

    /**
     * Reads by position in this order: UserId, StudentExamId, DocumentId, then three strings, two
     * ints, the question list, three ints and the flag. This is exactly the order writeToParcel
     * emits them.
     */
    protected StudentOfflineExamResult(Parcel in) {
        UserId = in.readInt();
        StudentExamId = in.readInt();
        DocumentId = in.readInt();
        UserTrueName = in.readString();
        UserFace = in.readString();
        OneImageUrl = in.readString();
        CompressWidth = in.readInt();
        CompressHeight = in.readInt();
        // Rebuilds the list through CorrectOfflineQuestion.CREATOR, pairing with writeTypedList in
        // writeToParcel. A list written as null comes back as null, because writeTypedList stores
        // a length of -1 for it and createTypedArrayList returns null on that length.
        Questions = in.createTypedArrayList(CorrectOfflineQuestion.CREATOR);
        SubmitExamStatus = in.readInt();
        StudentQuestionCount = in.readInt();
        RightQuestionCount = in.readInt();
        // The flag travels as a byte, and any non-zero byte reads back as true.
        IsCorrected = in.readByte() != 0;
    }

    public int getCompressHeight() {
        return CompressHeight;
    }

    public int getCompressWidth() {
        return CompressWidth;
    }

    public int getDocumentId() {
        return DocumentId;
    }

    public String getOneImageUrl() {
        return OneImageUrl;
    }

    public List<CorrectOfflineQuestion> getQuestions() {
        return Questions;
    }

    public int getRightQuestionCount() {
        return RightQuestionCount;
    }

    public int getStudentExamId() {
        return StudentExamId;
    }

    public int getStudentQuestionCount() {
        return StudentQuestionCount;
    }

    public int getSubmitExamStatus() {
        return SubmitExamStatus;
    }

    public String getUserFace() {
        return UserFace;
    }

    public int getUserId() {
        return UserId;
    }

    public String getUserTrueName() {
        return UserTrueName;
    }

    public boolean isCorrected() {
        return IsCorrected;
    }

    public void setCompressHeight(int compressHeight) {
        CompressHeight = compressHeight;
    }

    public void setCompressWidth(int compressWidth) {
        CompressWidth = compressWidth;
    }

    public void setCorrected(boolean corrected) {
        IsCorrected = corrected;
    }

    public void setDocumentId(int documentId) {
        DocumentId = documentId;
    }

    public void setOneImageUrl(String oneImageUrl) {
        OneImageUrl = oneImageUrl;
    }

    public void setQuestions(List<CorrectOfflineQuestion> questions) {
        Questions = questions;
    }

    public void setRightQuestionCount(int rightQuestionCount) {
        RightQuestionCount = rightQuestionCount;
    }

    public void setStudentExamId(int studentExamId) {
        StudentExamId = studentExamId;
    }

    public void setStudentQuestionCount(int studentQuestionCount) {
        StudentQuestionCount = studentQuestionCount;
    }

    public void setSubmitExamStatus(int submitExamStatus) {
        SubmitExamStatus = submitExamStatus;
    }

    public void setUserFace(String userFace) {
        UserFace = userFace;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public void setUserTrueName(String userTrueName) {
        UserTrueName = userTrueName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(UserId);
        dest.writeInt(StudentExamId);
        dest.writeInt(DocumentId);
        dest.writeString(UserTrueName);
        dest.writeString(UserFace);
        dest.writeString(OneImageUrl);
        dest.writeInt(CompressWidth);
        dest.writeInt(CompressHeight);
        // Writes each element through its own writeToParcel. writeTypedList requires a Parcelable
        // element type, so CorrectOfflineQuestion must stay Parcelable.
        dest.writeTypedList(Questions);
        dest.writeInt(SubmitExamStatus);
        dest.writeInt(StudentQuestionCount);
        dest.writeInt(RightQuestionCount);
        // Writes 1 for true and 0 for false, matching the readByte() != 0 test in the Parcel
        // constructor.
        dest.writeByte((byte) (IsCorrected ? 1 : 0));
    }
}
