/*
 * Holds the details of one classroom on top of ApiResult: its code, name, open type, creation
 * time, course type and grade briefs, head teacher, school, shared link, several counts and a list
 * of review summaries. It is a plain getter and setter holder. It does not implement Parcelable,
 * it does no validation, and nothing in it computes or derives values; each getter returns exactly
 * what was last set.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.ArrayList;

public class ClassRoomInfoResultModel extends ApiResult {

    /**
     * Numeric fields start at 0 and object fields at null. A count of 0 can therefore mean either
     * a real zero or a value that was never set.
     */
    private int ClassRoomCode;
    private String ClassRoomName;
    private int ClassRoomOpenType;
    /**
     * The creation time is kept as text exactly as given; nothing here parses it or checks its
     * format.
     */
    private String CreateTime;
    private IdNameModel CourseTypeBrief;
    private int ExamCount;
    private int FileCount;
    private IdNameModel GradeBrief;
    private HeadTeacherInfo HeadTeacher;
    private int HomeWorkCount;
    private int InteractiveCount;
    /**
     * The joined classroom code is a String while ClassRoomCode is an int, so comparing the two
     * needs a conversion first.
     */
    private String JoinedClassRoomCode;
    private int SchoolId;
    private String SchoolName;
    private String SharedLink;
    private int StudentCount;
    private int TeacherCount;
    /**
     * Declared as an ArrayList rather than a List, so the setter needs that concrete type. Its
     * elements are Parcelable ClassRoomReviewSummary objects.
     */
    private ArrayList<ClassRoomReviewSummary> ClassRoomReviewSummaries;

    public int getClassRoomCode() {
        return ClassRoomCode;
    }

    public String getClassRoomName() {
        return ClassRoomName;
    }

    public int getClassRoomOpenType() {
        return ClassRoomOpenType;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes appear in this
     * object.
     */
    public ArrayList<ClassRoomReviewSummary> getClassRoomReviewSummaries() {
        return ClassRoomReviewSummaries;
    }

    public IdNameModel getCourseTypeBrief() {
        return CourseTypeBrief;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getExamCount() {
        return ExamCount;
    }

    public int getFileCount() {
        return FileCount;
    }

    public IdNameModel getGradeBrief() {
        return GradeBrief;
    }

    public HeadTeacherInfo getHeadTeacher() {
        return HeadTeacher;
    }

    public int getHomeWorkCount() {
        return HomeWorkCount;
    }

    public int getInteractiveCount() {
        return InteractiveCount;
    }

    public String getJoinedClassRoomCode() {
        return JoinedClassRoomCode;
    }

    public int getSchoolId() {
        return SchoolId;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public String getSharedLink() {
        return SharedLink;
    }

    public int getStudentCount() {
        return StudentCount;
    }

    public int getTeacherCount() {
        return TeacherCount;
    }

    public void setClassRoomCode(int ClassRoomCode) {
        this.ClassRoomCode = ClassRoomCode;
    }

    public void setClassRoomName(String ClassRoomName) {
        this.ClassRoomName = ClassRoomName;
    }

    public void setClassRoomOpenType(int ClassRoomOpenType) {
        this.ClassRoomOpenType = ClassRoomOpenType;
    }

    /**
     * Stores the given reference as it is; passing null makes the getter return null.
     */
    public void setClassRoomReviewSummaries(
            ArrayList<ClassRoomReviewSummary> ClassRoomReviewSummaries) {
        this.ClassRoomReviewSummaries = ClassRoomReviewSummaries;
    }

    public void setCourseTypeBrief(IdNameModel CourseTypeBrief) {
        this.CourseTypeBrief = CourseTypeBrief;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setExamCount(int ExamCount) {
        this.ExamCount = ExamCount;
    }

    public void setFileCount(int FileCount) {
        this.FileCount = FileCount;
    }

    public void setGradeBrief(IdNameModel GradeBrief) {
        this.GradeBrief = GradeBrief;
    }

    public void setHeadTeacher(HeadTeacherInfo HeadTeacher) {
        this.HeadTeacher = HeadTeacher;
    }

    public void setHomeWorkCount(int HomeWorkCount) {
        this.HomeWorkCount = HomeWorkCount;
    }

    public void setInteractiveCount(int InteractiveCount) {
        this.InteractiveCount = InteractiveCount;
    }

    public void setJoinedClassRoomCode(String JoinedClassRoomCode) {
        this.JoinedClassRoomCode = JoinedClassRoomCode;
    }

    public void setSchoolId(int SchoolId) {
        this.SchoolId = SchoolId;
    }

    public void setSchoolName(String SchoolName) {
        this.SchoolName = SchoolName;
    }

    public void setSharedLink(String SharedLink) {
        this.SharedLink = SharedLink;
    }

    public void setStudentCount(int StudentCount) {
        this.StudentCount = StudentCount;
    }

    public void setTeacherCount(int TeacherCount) {
        this.TeacherCount = TeacherCount;
    }

}
