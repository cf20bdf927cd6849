/*
 * Describes one question to export as a Parcelable, with its id, an offline flag and a time
 * string. The parcel constructor must read the fields in the order writeToParcel writes them: int,
 * byte, string. CREATOR rebuilds instances from a parcel, and equality and hashing use QuestionId
 * alone.
 */
package com.bramevel.domain.beans.jsonsend;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 题目导出
 */
public class ExportQuestion implements Parcelable {
    private int QuestionId;
    private boolean IsOffline;
    //添加一个题目被做的时间
    private String DoQuestionTime;

    public ExportQuestion() {
    }

    protected ExportQuestion(Parcel in) {
        QuestionId = in.readInt();
        // The boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        IsOffline = in.readByte() != 0;

        DoQuestionTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(QuestionId);
        dest.writeByte((byte) (IsOffline ? 1 : 0));
        dest.writeString(DoQuestionTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExportQuestion> CREATOR = new Creator<ExportQuestion>() {
        @Override
        public ExportQuestion createFromParcel(Parcel in) {
            return new ExportQuestion(in);
        }

        @Override
        public ExportQuestion[] newArray(int size) {
            return new ExportQuestion[size];
        }
    };

    public int getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(int questionId) {
        QuestionId = questionId;
    }

    public boolean isOffline() {
        return IsOffline;
    }

    public void setOffline(boolean isOffline) {
        IsOffline = isOffline;
    }

    public String getDoQuestionTime() {
        return DoQuestionTime;
    }

    public void setDoQuestionTime(String doQuestionTime) {
        DoQuestionTime = doQuestionTime;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;

        // Two questions with id 7 are equal even if their offline flags or times differ; any other
        // type falls to Object.equals, which compares identity.
        if (o instanceof ExportQuestion)
            return QuestionId == ((ExportQuestion) o).getQuestionId();

        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Boxing and then Integer.hashCode yields the id itself, so id 42 hashes to 42, which
        // stays consistent with equals.
        return ((Integer)QuestionId).hashCode();
    }
}
