/*
 * Holds one question's number, full score and current score, and can travel between Android
 * components in a Parcel. writeToParcel writes the int and the two floats, and the protected
 * Parcel constructor reads them back in that order for CREATOR.
 */
package com.bramevel.common.beans.jsonsend;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestionScore implements Parcelable {
    private int QuestionNum;
    /**
     * Both scores start at -1 instead of 0, so a fresh object can be told apart from one scored 0;
     * a getScore result of -1 means setScore was never called or was given -1.
     */
    private float FullScore=-1;
    //	当前题目得分
    private float Score=-1;

    public QuestionScore() {
    }

    public float getFullScore() {
        return FullScore;
    }

    public int getQuestionNum() {
        return QuestionNum;
    }

    public float getScore() {
        return Score;
    }

    public void setFullScore(float FullScore) {
        this.FullScore = FullScore;
    }

    public void setQuestionNum(int QuestionNum) {
        this.QuestionNum = QuestionNum;
    }

    public void setScore(float Score) {
        this.Score = Score;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read in this same order: int, then FullScore, then Score;
        // swapping the two floats would swap the scores without any error.
        dest.writeInt(this.QuestionNum);
        dest.writeFloat(this.FullScore);
        dest.writeFloat(this.Score);
    }

    protected QuestionScore(Parcel in) {
        this.QuestionNum = in.readInt();
        this.FullScore = in.readFloat();
        this.Score = in.readFloat();
    }

    public static final Parcelable.Creator<QuestionScore> CREATOR = new Parcelable.Creator<QuestionScore>() {
        @Override
        public QuestionScore createFromParcel(Parcel source) {
            return new QuestionScore(source);
        }

        @Override
        public QuestionScore[] newArray(int size) {
            return new QuestionScore[size];
        }
    };
}
