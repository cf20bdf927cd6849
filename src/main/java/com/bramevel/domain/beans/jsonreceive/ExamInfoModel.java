/*
 * Describes one exam assigned to a classroom: ids and names, times as strings, assigned and
 * finished counts, average, minimum, maximum and total scores, and int status and online-support
 * values. Int constants name status-like codes, but no method here reads them. The class only
 * stores and returns values, with no checks between fields.
 */
package com.bramevel.domain.beans.jsonreceive;

public class ExamInfoModel {
    public static final int ALL = 0;
    public static final int NOT_STARTED = 1;
    public static final int OFFLINE_HOMEWORK = 2;
    public static final int COMPLETED = 3;
    public static final int TO_BE_CORRECTED = 4;
    public static final int ALREADY_CORRECTING = 5;
    public static final int PROCESSING = 6;
    /**
     * STARTED and OFFLINE_HOMEWORK share the value 2, so an int comparison cannot tell them apart.
     * A switch listing both constants as cases would not compile, because of the duplicate label.
     */
    public static final int STARTED = 2;
    /**
     * DISABLED is 99, so the codes do not form a contiguous range.
     */
    public static final int DISABLED = 99;

    private int ClassRoomId;
    private String ClassRoomName;
    /**
     * Average, minimum and maximum are stored as received. Nothing here checks that MinScore is at
     * most AverangeScore, that AverangeScore is at most MaxScore, or that any of them stays within
     * TotalScore.
     */
    private double AverangeScore;
    /**
     * FinishedCount is not bounded by AssignedCount here. A completion ratio such as 18 of 24 =
     * 0.75 needs double division and a guard for an AssignedCount of 0.
     */
    private int AssignedCount;
    private int FinishedCount;
    private double MinScore;
    private int ExamVirtualSetId;
    private String ExamName;
    /**
     * Times are raw strings, and nothing here checks that start comes before end.
     */
    private String StartDateTime;
    private String EndDateTime;
    /**
     * An unset status reads 0, the value of ALL.
     */
    private int Status;
    private int SupportOnline;
    private double TotalScore;
    private int TeacherExamId;
    private String CreateDateTime;
    /**
     * A plain int whose unit is neither stated nor checked in this class.
     */
    private int LastTime;
    private double MaxScore;

    public int getAssignedCount() {
        return AssignedCount;
    }

    public double getAverangeScore() {
        return AverangeScore;
    }

    public int getClassRoomId() {
        return ClassRoomId;
    }

    public String getClassRoomName() {
        return ClassRoomName;
    }

    public String getCreateDateTime() {
        return CreateDateTime;
    }

    public String getEndDateTime() {
        return EndDateTime;
    }

    public String getExamName() {
        return ExamName;
    }

    public int getExamVirtualSetId() {
        return ExamVirtualSetId;
    }

    public int getFinishedCount() {
        return FinishedCount;
    }

    public int getLastTime() {
        return LastTime;
    }

    public double getMaxScore() {
        return MaxScore;
    }

    public double getMinScore() {
        return MinScore;
    }

    public String getStartDateTime() {
        return StartDateTime;
    }

    public int getStatus() {
        return Status;
    }

    public int getSupportOnline() {
        return SupportOnline;
    }

    public int getTeacherExamId() {
        return TeacherExamId;
    }

    public double getTotalScore() {
        return TotalScore;
    }

    public void setAssignedCount(int AssignedCount) {
        this.AssignedCount = AssignedCount;
    }

    public void setAverangeScore(double AverangeScore) {
        this.AverangeScore = AverangeScore;
    }

    public void setClassRoomId(int ClassRoomId) {
        this.ClassRoomId = ClassRoomId;
    }

    public void setClassRoomName(String ClassRoomName) {
        this.ClassRoomName = ClassRoomName;
    }

    public void setCreateDateTime(String CreateDateTime) {
        this.CreateDateTime = CreateDateTime;
    }

    public void setEndDateTime(String EndDateTime) {
        this.EndDateTime = EndDateTime;
    }

    public void setExamName(String ExamName) {
        this.ExamName = ExamName;
    }

    public void setExamVirtualSetId(int ExamVirtualSetId) {
        this.ExamVirtualSetId = ExamVirtualSetId;
    }

    public void setFinishedCount(int FinishedCount) {
        this.FinishedCount = FinishedCount;
    }

    public void setLastTime(int LastTime) {
        this.LastTime = LastTime;
    }

    public void setMaxScore(double MaxScore) {
        this.MaxScore = MaxScore;
    }

    public void setMinScore(double MinScore) {
        this.MinScore = MinScore;
    }

    public void setStartDateTime(String StartDateTime) {
        this.StartDateTime = StartDateTime;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setSupportOnline(int SupportOnline) {
        this.SupportOnline = SupportOnline;
    }

    public void setTeacherExamId(int TeacherExamId) {
        this.TeacherExamId = TeacherExamId;
    }

    public void setTotalScore(double TotalScore) {
        this.TotalScore = TotalScore;
    }
}
