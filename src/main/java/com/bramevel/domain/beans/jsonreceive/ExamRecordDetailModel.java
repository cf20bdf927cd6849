/*
 * Carries one exam record's reading and report data: counts, scores, identifiers and three int
 * codes whose values are given by the constants at the top. ModelType takes MODEL_TYPE_ALL or
 * MODEL_TYPE_SELF, ReadType takes READ_TYPE_NETWORK or READ_TYPE_HAND, and ReportStatus takes one
 * of the STATUS_ codes from 0 to 6. Nothing checks that a stored code is one of these, so callers
 * comparing against them must handle other values.
 */
package com.bramevel.domain.beans.jsonreceive;

/**
 * 试卷数据
 */
public class ExamRecordDetailModel {
    /**
     * The MODEL_TYPE_ constants are the values stored in ModelType below.
     */
    public static final int MODEL_TYPE_SELF = 2;
    public static final int MODEL_TYPE_ALL = 1;
    /**
     * 读卷来源，网读
     */
    public static final int READ_TYPE_NETWORK = 1;
    /**
     * 读卷来源，手读
     */
    public static final int READ_TYPE_HAND = 2;

    /**
     * 未读卷
     */
    public static final int STATUS_NO_READ = 0;

    /**
     * 读卷中
     */
    public static final int STATUS_READING = 1;

    /**
     * 读卷完成
     */
    public static final int STATUS_DONE_READ = 2;
    /**
     * 已批改
     */
    public static final int STATUS_YIPIGAI = 3;

    /**
     * 生成报告中
     */
    public static final int STATUS_GENERATING = 4;

    /**
     * 完成生成
     */
    public static final int STATUS_DONE_GENERATE = 5;

    /**
     * 生成失败
     */
    public static final int STATUS_FAILED_GENERATE = 6;
    /**
     * Stored beside FinishCount, the count of students already marked; nothing here keeps
     * FinishCount at or below AssignedCount.
     */
    private int AssignedCount;
    private double AverangeScore;
    private String CreateDateTime;
    private String EGroupId;
    private String ERecordId;
    private String EvsId;
    private String ExamRecordName;
    private int FinishCount;// 批改的学生数
    private String GradeName;// 年级名
    private String JId;
    private String JuanZiType;
    /**
     * MaxScore, MinScore, AverangeScore, Score and TotalScore are all doubles held as received;
     * none is computed from the others here.
     */
    private double MaxScore;
    private double MinScore;
    /**
     * Holds MODEL_TYPE_ALL (1) or MODEL_TYPE_SELF (2); since an unset int field is 0, a record
     * without ModelType matches neither.
     */
    private int ModelType;
    /**
     * Stored separately from TotalQuestionCount, so a reading progress such as 3 of 10 questions
     * has to be computed by the caller.
     */
    private int ReadQuestionCount;// 读卷的题数
    /**
     * Holds READ_TYPE_NETWORK (1) or READ_TYPE_HAND (2); the default 0 matches neither source.
     */
    private int ReadType;
    /**
     * Holds a STATUS_ code; the default 0 equals STATUS_NO_READ, so a record whose status was
     * never set reads as unread.
     */
    private int ReportStatus;// 批改状态
    private double Score;
    /**
     * A String here, while ExamPaperModel keeps TeacherExamId as an int.
     */
    private String TeacherExamId;
    private int TotalQuestionCount;// 考试总题数
    private double TotalScore;

    /**
     * Static accessor that returns the constant MODEL_TYPE_ALL (1) and reads no instance state;
     * MODEL_TYPE_SELF has no such accessor.
     */
    public static int getModelTypeAll() {
        return MODEL_TYPE_ALL;
    }

    public int getAssignedCount() {
        return AssignedCount;
    }

    public double getAverangeScore() {
        return AverangeScore;
    }

    public String getCreateDateTime() {
        return CreateDateTime;
    }

    public String getEGroupId() {
        return EGroupId;
    }

    public String getERecordId() {
        return ERecordId;
    }

    public String getEvsId() {
        return EvsId;
    }

    public String getExamRecordName() {
        return ExamRecordName;
    }

    public int getFinishCount() {
        return FinishCount;
    }

    public String getGradeName() {
        return GradeName;
    }

    public String getJId() {
        return JId;
    }

    public String getJuanZiType() {
        return JuanZiType;
    }

    public double getMaxScore() {
        return MaxScore;
    }

    public double getMinScore() {
        return MinScore;
    }

    public int getModelType() {
        return ModelType;
    }

    public int getReadQuestionCount() {
        return ReadQuestionCount;
    }

    public int getReadType() {
        return ReadType;
    }

    public int getReportStatus() {
        return ReportStatus;
    }

    public double getScore() {
        return Score;
    }

    public String getTeacherExamId() {
        return TeacherExamId;
    }

    public int getTotalQuestionCount() {
        return TotalQuestionCount;
    }

    public double getTotalScore() {
        return TotalScore;
    }

    public void setAssignedCount(int assignedCount) {
        AssignedCount = assignedCount;
    }

    public void setAverangeScore(double averangeScore) {
        AverangeScore = averangeScore;
    }

    public void setCreateDateTime(String createDateTime) {
        CreateDateTime = createDateTime;
    }

    public void setEGroupId(String EGroupId) {
        this.EGroupId = EGroupId;
    }

    public void setERecordId(String ERecordId) {
        this.ERecordId = ERecordId;
    }

    public void setEvsId(String evsId) {
        EvsId = evsId;
    }

    public void setExamRecordName(String examRecordName) {
        ExamRecordName = examRecordName;
    }

    public void setFinishCount(int finishCount) {
        FinishCount = finishCount;
    }

    public void setGradeName(String gradeName) {
        GradeName = gradeName;
    }

    public void setJId(String JId) {
        this.JId = JId;
    }

    public void setJuanZiType(String juanZiType) {
        JuanZiType = juanZiType;
    }

    public void setMaxScore(double maxScore) {
        MaxScore = maxScore;
    }

    public void setMinScore(double minScore) {
        MinScore = minScore;
    }

    public void setModelType(int modelType) {
        ModelType = modelType;
    }

    public void setReadQuestionCount(int readQuestionCount) {
        ReadQuestionCount = readQuestionCount;
    }

    public void setReadType(int readType) {
        ReadType = readType;
    }

    public void setReportStatus(int reportStatus) {
        ReportStatus = reportStatus;
    }

    public void setScore(double score) {
        Score = score;
    }

    public void setTeacherExamId(String teacherExamId) {
        TeacherExamId = teacherExamId;
    }

    public void setTotalQuestionCount(int totalQuestionCount) {
        TotalQuestionCount = totalQuestionCount;
    }

    public void setTotalScore(double totalScore) {
        TotalScore = totalScore;
    }

}
