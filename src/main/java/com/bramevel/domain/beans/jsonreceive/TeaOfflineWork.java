/*
 * Describes one offline work item that a teacher publishes to a classroom. It holds the name,
 * date-time strings, question count, three boolean flags and a status code taken from the STATUS_*
 * constants. Identity rests on TeacherExamId alone: equals and hashCode both use it. Sets and list
 * lookups therefore treat two objects with the same id as the same work, even when their other
 * fields differ.
 */
package com.bramevel.domain.beans.jsonreceive;

public class TeaOfflineWork {
    /**
     * Status codes run from 1 to 7. setStatus accepts any int, so nothing here rejects a value
     * outside that range.
     */
    public static final int STATUS_PICTURE_PROCESSING = 1;
    public static final int STATUS_PUBLISHING = 2;
    public static final int STATUS_COLLECTING = 3;
    public static final int STATUS_GENERATING = 4;
    public static final int STATUS_GENERATED = 5;
    public static final int STATUS_GENERATE_FAILED = 6;
    public static final int STATUS_TO_BE_CORRECT = 7;

    private int ClassRoomId;

    private String ClassRoomName;

    private String CreateDateTime;

    private String EndTime;

    private int ExamExplainId;

    private String ExamName;

    private boolean HasUploadExamImage;

    private boolean IsOnLineGrading;

    private boolean IsSubmitExam;

    private int QuestionCount;

    private String ReleaseTime;

    private int Status;//one of the STATUS_* constants

    private int TeacherExamId;

    public int getClassRoomId() {
        return ClassRoomId;
    }

    public String getClassRoomName() {
        return ClassRoomName;
    }

    public String getCreateDateTime() {
        return CreateDateTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public int getExamExplainId() {
        return ExamExplainId;
    }

    public String getExamName() {
        return ExamName;
    }

    public int getQuestionCount() {
        return QuestionCount;
    }

    public String getReleaseTime() {
        return ReleaseTime;
    }

    public int getStatus() {
        return Status;
    }

    public int getTeacherExamId() {
        return TeacherExamId;
    }

    public boolean isHasUploadExamImage() {
        return HasUploadExamImage;
    }

    public boolean isOnLineGrading() {
        return IsOnLineGrading;
    }

    public boolean isSubmitExam() {
        return IsSubmitExam;
    }

    public void setClassRoomId(int classRoomId) {
        ClassRoomId = classRoomId;
    }

    public void setClassRoomName(String classRoomName) {
        ClassRoomName = classRoomName;
    }

    public void setCreateDateTime(String createDateTime) {
        CreateDateTime = createDateTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setExamExplainId(int examExplainId) {
        ExamExplainId = examExplainId;
    }

    public void setExamName(String examName) {
        ExamName = examName;
    }

    public void setHasUploadExamImage(boolean hasUploadExamImage) {
        HasUploadExamImage = hasUploadExamImage;
    }

    public void setOnLineGrading(boolean onLineGrading) {
        IsOnLineGrading = onLineGrading;
    }

    public void setQuestionCount(int questionCount) {
        QuestionCount = questionCount;
    }

    public void setReleaseTime(String releaseTime) {
        ReleaseTime = releaseTime;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setSubmitExam(boolean submitExam) {
        IsSubmitExam = submitExam;
    }

    public void setTeacherExamId(int teacherExamId) {
        TeacherExamId = teacherExamId;
    }

    /**
     * Two works are equal when their TeacherExamId values match. For example, an object with id 42
     * and status STATUS_COLLECTING equals one with id 42 and status STATUS_GENERATED, so looking
     * up a fresh copy in a collection finds the older entry.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj == null) {
            return result;
        }
        if (obj instanceof TeaOfflineWork) {
            TeaOfflineWork teaOfflineWork = (TeaOfflineWork) obj;
            return getTeacherExamId() == teaOfflineWork.getTeacherExamId();
        } else {
            // Reached only for a non-null argument that is not a TeaOfflineWork. Object.equals
            // compares identity, which cannot match here, so this returns false.
            return super.equals(obj);
        }
    }

    /**
     * Returns the id itself so that equal objects share a hash code, as HashMap and HashSet
     * require. For example, id 42 hashes to 42.
     */
    @Override
    public int hashCode() {
        return getTeacherExamId();
    }
}
