/*
 * Holds a book version id, question id, question number, student exam id, teacher exam id, offline
 * flag and answer source for a request built on BaseWithOther. Each is an int with a plain getter
 * and a setter that stores it unchecked.
 */
package com.bramevel.domain.beans.jsonsend;

public class GetQuestionNoteModel extends BaseWithOther {
    private int BookVersionId;
    /**
     * IsOffline is an int rather than a boolean, and the setter does not limit it to 0 or 1.
     */
    private int IsOffline;
    /**
     * QuestionId is public while the rest are private, so it alone can be written without its
     * setter.
     */
    public int QuestionId;
    private int QuestionNumber;
    /**
     * Both a student exam id and a teacher exam id are held. Nothing here requires either one to
     * be set, and any unset id reads 0.
     */
    private int StudentExamId;
    private int TeacherExamId;
    private int UserAnswerSource;

    public int getBookVersionId() {
        return BookVersionId;
    }

    public int getIsOffline() {
        return IsOffline;
    }

    public int getQuestionId() {
        return QuestionId;
    }

    public int getQuestionNumber() {
        return QuestionNumber;
    }

    public int getStudentExamId() {
        return StudentExamId;
    }

    public int getTeacherExamId() {
        return TeacherExamId;
    }

    public int getUserAnswerSource() {
        return UserAnswerSource;
    }

    public void setBookVersionId(int bookVersionId) {
        BookVersionId = bookVersionId;
    }

    public void setIsOffline(int isOffline) {
        IsOffline = isOffline;
    }

    public void setQuestionId(int questionId) {
        QuestionId = questionId;
    }

    public void setQuestionNumber(int questionNumber) {
        QuestionNumber = questionNumber;
    }

    public void setStudentExamId(int studentExamId) {
        StudentExamId = studentExamId;
    }

    public void setTeacherExamId(int teacherExamId) {
        TeacherExamId = teacherExamId;
    }

    public void setUserAnswerSource(int userAnswerSource) {
        UserAnswerSource = userAnswerSource;
    }
}
