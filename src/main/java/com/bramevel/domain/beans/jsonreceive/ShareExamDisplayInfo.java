/*
 * Parcelable holder for one exam entry: id, name, date, question count, total score and whether it
 * has subjective items. It also has an isCheck flag toggled through setCheck. writeToParcel and
 * the Parcel constructor must agree on field order. Both include isCheck, so a checked state
 * survives being parcelled and rebuilt through CREATOR.
 */
package com.bramevel.domain.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareExamDisplayInfo implements Parcelable {
    private String ExamDateTime;
    private String ExamId;
    private String ExamName;
    private int QuestionCount;
    private int TotalScore;
    private boolean IsHasSubjective;
    private boolean isCheck;

    /**
     * Reads in write order, which differs from declaration order: ExamId, ExamName, ExamDateTime,
     * QuestionCount, TotalScore, then the two flag bytes. Moving a read here without the matching
     * write garbles every value after it.
     */
    protected ShareExamDisplayInfo(Parcel in) {
        ExamId = in.readString();
        ExamName = in.readString();
        ExamDateTime = in.readString();
        QuestionCount = in.readInt();
        TotalScore = in.readInt();
        // Each flag travels as a single byte, and nonzero reads as true, mirroring the 1 or 0
        // written in writeToParcel.
        IsHasSubjective = in.readByte() != 0;
        isCheck = in.readByte() != 0;
    }

    public static final Creator<ShareExamDisplayInfo> CREATOR = new Creator<ShareExamDisplayInfo>() {
        @Override
        public ShareExamDisplayInfo createFromParcel(Parcel in) {
            return new ShareExamDisplayInfo(in);
        }

        @Override
        public ShareExamDisplayInfo[] newArray(int size) {
            return new ShareExamDisplayInfo[size];
        }
    };

    /**
     * Leaves the Strings null, the counts 0 and both flags false.
     */
    public ShareExamDisplayInfo() {

    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getExamDateTime() {
        return ExamDateTime;
    }

    public void setExamDateTime(String examDateTime) {
        ExamDateTime = examDateTime;
    }

    public String getExamId() {
        return ExamId;
    }

    public void setExamId(String examId) {
        ExamId = examId;
    }

    public String getExamName() {
        return ExamName;
    }

    public void setExamName(String examName) {
        ExamName = examName;
    }

    public int getQuestionCount() {
        return QuestionCount;
    }

    public void setQuestionCount(int questionCount) {
        QuestionCount = questionCount;
    }

    public int getTotalScore() {
        return TotalScore;
    }

    public void setTotalScore(int totalScore) {
        TotalScore = totalScore;
    }

    public boolean isHasSubjective() {
        return IsHasSubjective;
    }

    /**
     * The setter name drops the Is prefix of IsHasSubjective and pairs with isHasSubjective.
     */
    public void setHasSubjective(boolean hasSubjective) {
        IsHasSubjective = hasSubjective;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(ExamId);
        parcel.writeString(ExamName);
        parcel.writeString(ExamDateTime);
        parcel.writeInt(QuestionCount);
        parcel.writeInt(TotalScore);
        parcel.writeByte((byte) (IsHasSubjective ? 1 : 0));
        parcel.writeByte((byte) (isCheck ? 1 : 0));
    }
}
