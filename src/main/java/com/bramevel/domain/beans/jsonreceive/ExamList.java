/*
 * Holds one exam entry of a list: its course, timing, status, question count and scores. Each
 * value is read and written through plain accessors, with no checks and no derived values. Times
 * stay as strings and the earned score as text, while the full paper score is a double, so
 * comparing them needs parsing first.
 */
package com.bramevel.domain.beans.jsonreceive;

/**
 * 考试列表数据模型
 */
public class ExamList {

    private double BanTime;// 切屏时间
    /**
     * Unlike the other fields, CourseId is public, so callers can change it directly as well as
     * through setCourseId.
     */
    public int CourseId;
    private String CourseName;// 科目名
    private String EndTime;// 结束时间
    private long ExamId;// 历次考试id
    private String ExamName;
    /**
     * Kept as a raw int; no status constants are declared for it in this class.
     */
    private int ExamStatus; // 当前考试状态
    private boolean IsSubmittedInAdvance;// 考试未开始时作答是否已提交
    private boolean IsTop;// 是否允许切屏
    private int QuestionCount;// 题目数
    private String Score;// 分数
    private String StartTime;// 开始时间
    private double TotalScore;// 卷面分

    public double getBanTime() {
        return BanTime;
    }

    public int getCourseId() {
        return CourseId;
    }

    public String getCourseName() {
        return CourseName;
    }

    public String getEndTime() {
        return EndTime;
    }

    public long getExamId() {
        return ExamId;
    }

    public String getExamName() {
        return ExamName;
    }

    public int getExamStatus() {
        return ExamStatus;
    }

    public boolean getIsSubmittedInAdvance() {
        return IsSubmittedInAdvance;
    }

    public boolean getIsTop() {
        return IsTop;
    }

    public int getQuestionCount() {
        return QuestionCount;
    }

    public String getScore() {
        return Score;
    }

    public String getStartTime() {
        return StartTime;
    }

    public double getTotalScore() {
        return TotalScore;
    }

    public void setBanTime(double BanTime) {
        this.BanTime = BanTime;
    }

    public void setCourseId(int CourseId) {
        this.CourseId = CourseId;
    }

    public void setCourseName(String CourseName) {
        this.CourseName = CourseName;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public void setExamId(long ExamId) {
        this.ExamId = ExamId;
    }

    public void setExamName(String ExamName) {
        this.ExamName = ExamName;
    }

    public void setExamStatus(int examStatus) {
        ExamStatus = examStatus;
    }

    /**
     * Writes IsSubmittedInAdvance despite its name, so the accessor pair is
     * getIsSubmittedInAdvance and setIsSubmit; renaming either side must keep this link.
     */
    public void setIsSubmit(boolean isSubmit) {
        this.IsSubmittedInAdvance = isSubmit;
    }

    public void setIsTop(boolean IsTop) {
        this.IsTop = IsTop;
    }

    public void setQuestionCount(int QuestionCount) {
        this.QuestionCount = QuestionCount;
    }

    /**
     * Stored as text, unlike the double TotalScore, so a ratio such as 45 out of 60 needs the
     * string parsed before dividing.
     */
    public void setScore(String Score) {
        this.Score = Score;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public void setTotalScore(double TotalScore) {
        this.TotalScore = TotalScore;
    }
}
