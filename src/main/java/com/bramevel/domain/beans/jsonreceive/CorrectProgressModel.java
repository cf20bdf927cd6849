/*
 * Describes correction progress for one question category: a progress value, the category id and
 * name, the count of students still to be corrected, a question id and two index values. Instances
 * are built with one of two constructors and changed through setters. They pass through a Parcel
 * whose read and write order must match.
 */
package com.bramevel.domain.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 批改进度
 */
public class CorrectProgressModel implements Parcelable {

    //批改进度,0%-100%
    private int CorrectProgress;
    //题目类型ID
    private int QuestionCategoryId;
    //题目类型名称
    private String QuestionCategoryName;
    //待批改的学生数量
    private int TobeCorrectedStuCount;
    //题号ID
    private int QuestionId;
    /**
     * index and questionIndex are set only through setters or a parcel. Neither constructor
     * assigns them, so they start at 0.
     */
    private int index;
    private int questionIndex;

    /**
     * 构造方法
     */
    public CorrectProgressModel(int CorrectProgress, int QuestionCategoryId, String QuestionCategoryName, int TobeCorrectedStuCount) {
        // Stores the values as given, and QuestionId stays 0. CorrectProgress is not clamped to
        // the 0 to 100 range, so 150 stays 150.
        this.CorrectProgress = CorrectProgress;
        this.QuestionCategoryId = QuestionCategoryId;
        this.QuestionCategoryName = QuestionCategoryName;
        this.TobeCorrectedStuCount = TobeCorrectedStuCount;
    }

    /**
     * 构造方法
     */
    public CorrectProgressModel(int QuestionCategoryId, String QuestionCategoryName) {
        // Leaves CorrectProgress, TobeCorrectedStuCount and QuestionId at 0. There is no
        // no-argument constructor, so code that creates instances must use one of the two.
        this.QuestionCategoryId = QuestionCategoryId;
        this.QuestionCategoryName = QuestionCategoryName;
    }

    /**
     * The parcel order is CorrectProgress, QuestionCategoryId, QuestionCategoryName, QuestionId,
     * TobeCorrectedStuCount, index, questionIndex. QuestionId comes before the student count,
     * unlike the field order. writeToParcel uses the same sequence, and both must change together.
     */
    protected CorrectProgressModel(Parcel in) {
        CorrectProgress = in.readInt();
        QuestionCategoryId = in.readInt();
        QuestionCategoryName = in.readString();
        QuestionId = in.readInt();
        TobeCorrectedStuCount = in.readInt();
        index = in.readInt();
        questionIndex = in.readInt();
    }

    public static final Creator<CorrectProgressModel> CREATOR = new Creator<CorrectProgressModel>() {
        @Override
        public CorrectProgressModel createFromParcel(Parcel in) {
            return new CorrectProgressModel(in);
        }

        @Override
        public CorrectProgressModel[] newArray(int size) {
            return new CorrectProgressModel[size];
        }
    };

    public int getCorrectProgress() {
        return CorrectProgress;
    }

    public void setCorrectProgress(int correctProgress) {
        CorrectProgress = correctProgress;
    }

    public int getQuestionCategoryId() {
        return QuestionCategoryId;
    }

    public void setQuestionCategoryId(int questionCategoryId) {
        QuestionCategoryId = questionCategoryId;
    }

    public String getQuestionCategoryName() {
        return QuestionCategoryName;
    }

    public void setQuestionCategoryName(String questionCategoryName) {
        QuestionCategoryName = questionCategoryName;
    }

    public int getTobeCorrectedStuCount() {
        return TobeCorrectedStuCount;
    }

    public void setTobeCorrectedStuCount(int tobeCorrectedStuCount) {
        TobeCorrectedStuCount = tobeCorrectedStuCount;
    }

    public int getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(int questionId) {
        QuestionId = questionId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getQuestionIndex() {
        return questionIndex;
    }

    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(CorrectProgress);
        dest.writeInt(QuestionCategoryId);
        dest.writeString(QuestionCategoryName);
        dest.writeInt(QuestionId);
        dest.writeInt(TobeCorrectedStuCount);
        dest.writeInt(index);
        dest.writeInt(questionIndex);
    }
}
