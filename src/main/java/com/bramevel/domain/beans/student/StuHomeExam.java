/*
 * Describes one exam item shown to a student: IDs that link it to a class room, a course and a
 * teacher exam, display text, two question counts, a status code, a type code and several time
 * strings. Every accessor is a plain get or set with no validation, so the times are opaque text
 * and the codes are never checked against any range.
 */
package com.bramevel.domain.beans.student;

public class StuHomeExam {
    /**
     * Named values for the type field, 0 for online and 1 for offline; nothing in this class makes
     * type hold one of them. Both are static but not final, so an assignment anywhere changes them
     * for every reader.
     */
    public static int TYPE_ONLINE = 0;
    public static int TYPE_OFFLINE = 1;
    private int classRoomId;
    private int courseId;

    private String courseName;
    /**
     * endDateTime, endFullTime and endTime are three separate strings; setting one never updates
     * the others, so whoever writes them must keep them consistent.
     */
    private String endDateTime;
    private String endFullTime;
    private String endTime;
    private int id;
    private String name;
    /**
     * questionCount and teacherQuestionCount are independent counters, each 0 until set.
     */
    private int questionCount;
    private String startFullTime;
    private int status;

    private int teacherExamId;


    private int teacherQuestionCount;

    private int type;

    public int getClassRoomId() {
        return this.classRoomId;
    }

    public int getCourseId() {
        return this.courseId;
    }

    public String getCourseName() {
        return this.courseName;
    }

    public String getEndDateTime() {
        return this.endDateTime;
    }

    public String getEndFullTime() {
        return this.endFullTime;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public int getQuestionCount() {
        return this.questionCount;
    }

    public String getStartFullTime() {
        return this.startFullTime;
    }

    public int getStatus() {
        return this.status;
    }

    public int getTeacherExamId() {
        return this.teacherExamId;
    }

    public int getTeacherQuestionCount() {
        return this.teacherQuestionCount;
    }

    public int getType() {
        return this.type;
    }

    public void setClassRoomId(int classRoomId) {
        this.classRoomId = classRoomId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public void setEndFullTime(String endFullTime) {
        this.endFullTime = endFullTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public void setStartFullTime(String startFullTime) {
        this.startFullTime = startFullTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTeacherExamId(int teacherExamId) {
        this.teacherExamId = teacherExamId;
    }

    public void setTeacherQuestionCount(int teacherQuestionCount) {
        this.teacherQuestionCount = teacherQuestionCount;
    }

    public void setType(int type) {
        this.type = type;
    }
}
