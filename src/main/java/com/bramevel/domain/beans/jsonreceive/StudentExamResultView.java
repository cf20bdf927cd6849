/*
 * Describes one student's result on an exam and can be passed between Android components as a
 * Parcelable. It covers user identity, submission status, correct count, score and total, unread
 * count, and exam and document ids. writeToParcel writes values in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two lists must
 * always be changed together. NO_SUBMIT and SUBMIT give names to the two ExamStatus codes.
 */
package com.bramevel.domain.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

public class StudentExamResultView implements Parcelable {

    /**
     * Values 1 and 2 match the ExamStatus codes for not submitted and submitted. setExamStatus
     * accepts any int, so nothing rejects other values.
     */
    public static final int NO_SUBMIT = 1;
    public static final int SUBMIT = 2;
    /**
     * Lets Android rebuild instances from a Parcel. createFromParcel delegates to the protected
     * Parcel constructor, and newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<StudentExamResultView> CREATOR = new Creator<StudentExamResultView>() {
        @Override
        public StudentExamResultView createFromParcel(Parcel in) {
            return new StudentExamResultView(in);
        }

        @Override
        public StudentExamResultView[] newArray(int size) {
            return new StudentExamResultView[size];
        }
    };
    private String UserFace;

    private int UserId;

    private String UserTrueName;

    private int ExamStatus;//1:未交,2:已交

    private int CorrectQuestionCount;

    /**
     * Score and TotleScore are doubles, moved with writeDouble and readDouble, so fractional marks
     * survive parceling unchanged.
     */
    private double Score;

    private double TotleScore;

    private int UnReadCount;

    private int StudentExamId;

    private int QuestionCount;

    private int DocumentId;

    public StudentExamResultView() {
    }

    /**
     * Reads values by position, so each read must match the type and place of its write in
     * writeToParcel. For example, the two doubles come fifth and sixth, after UserId,
     * UserTrueName, ExamStatus and CorrectQuestionCount. Swapping any pair would shift every later
     * value.
     */
    protected StudentExamResultView(Parcel in) {
        UserId = in.readInt();
        UserTrueName = in.readString();
        ExamStatus = in.readInt();
        CorrectQuestionCount = in.readInt();
        Score = in.readDouble();
        TotleScore = in.readDouble();
        UnReadCount = in.readInt();
        StudentExamId = in.readInt();
        QuestionCount = in.readInt();
        DocumentId = in.readInt();
    }

    /**
     * Returns 0 because only ints, strings and doubles are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getCorrectQuestionCount() {
        return CorrectQuestionCount;
    }

    public int getDocumentId() {
        return DocumentId;
    }

    public int getExamStatus() {
        return ExamStatus;
    }

    public int getQuestionCount() {
        return QuestionCount;
    }

    public double getScore() {
        return Score;
    }

    public int getStudentExamId() {
        return StudentExamId;
    }

    public double getTotleScore() {
        return TotleScore;
    }

    public int getUnReadCount() {
        return UnReadCount;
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

    public void setCorrectQuestionCount(int correctQuestionCount) {
        CorrectQuestionCount = correctQuestionCount;
    }

    public void setDocumentId(int documentId) {
        DocumentId = documentId;
    }

    public void setExamStatus(int examStatus) {
        ExamStatus = examStatus;
    }

    public void setQuestionCount(int questionCount) {
        QuestionCount = questionCount;
    }

    public void setScore(double score) {
        Score = score;
    }

    public void setStudentExamId(int studentExamId) {
        StudentExamId = studentExamId;
    }

    public void setTotleScore(double totleScore) {
        TotleScore = totleScore;
    }

    public void setUnReadCount(int unReadCount) {
        UnReadCount = unReadCount;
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

    /**
     * The flags argument is not consulted. Output depends only on the field values, in the same
     * order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(UserId);
        dest.writeString(UserTrueName);
        dest.writeInt(ExamStatus);
        dest.writeInt(CorrectQuestionCount);
        dest.writeDouble(Score);
        dest.writeDouble(TotleScore);
        dest.writeInt(UnReadCount);
        dest.writeInt(StudentExamId);
        dest.writeInt(QuestionCount);
        dest.writeInt(DocumentId);
    }
}
