/*
 * Plain data holder for one exam entry: ids for the exam, teacher exam, classroom and course, plus
 * its name, rank, status code and content. It also holds an attached micro video and the review
 * and offline flags. There is no logic and no argument constructor, so unset numbers stay 0,
 * strings and microVideo stay null, and both flags stay false.
 */
package com.bramevel.common.beans;

public class BaseExam {

    private int ExamId;
    private String ExamName;
    private int Rank;
    private int ClassRoomID;
    private int TeacherExamId;
    private int courseId;
    /**
     * This is a raw status code, and this class gives its values no meaning.
     */
    private int Status;
    private String Content;
    /**
     * 微课视频
     */
    private MicroVideo microVideo;

    /**
     * It is read through isHasReview() and written through setHasReview().
     */
    private boolean HasReview;

    /**
     * It is exposed as isOffline() and setOffline(), the bean-style names for a boolean property
     * called offline.
     */
    private boolean isOffline;

    public int getClassRoomID() {
        return ClassRoomID;
    }

    public String getContent() {
        return Content;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getExamId() {
        return ExamId;
    }

    public String getExamName() {
        return ExamName;
    }

    public MicroVideo getMicroVideo() {
        return microVideo;
    }

    public int getRank() {
        return Rank;
    }

    public int getStatus() {
        return Status;
    }

    public int getTeacherExamId() {
        return TeacherExamId;
    }

    public boolean isHasReview() {
        return HasReview;
    }

    public boolean isOffline() {
        return isOffline;
    }

    public void setClassRoomID(int classRoomID) {
        ClassRoomID = classRoomID;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setExamId(int examId) {
        ExamId = examId;
    }

    public void setExamName(String examName) {
        ExamName = examName;
    }

    public void setHasReview(boolean hasReview) {
        HasReview = hasReview;
    }

    public void setMicroVideo(MicroVideo microVideo) {
        this.microVideo = microVideo;
    }

    public void setOffline(boolean isOffline) {
        this.isOffline = isOffline;
    }

    public void setRank(int rank) {
        Rank = rank;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setTeacherExamId(int teacherExamId) {
        TeacherExamId = teacherExamId;
    }
}
