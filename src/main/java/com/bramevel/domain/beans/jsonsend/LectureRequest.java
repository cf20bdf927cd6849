/*
 * Pairs a question id with a lecture count. Both are ints with no range checks, so a zero or
 * negative count is stored as given.
 */
package com.bramevel.domain.beans.jsonsend;

public class LectureRequest extends BaseSend
{
    private int LectureCount;
    private int QuestionId;

    public int getLectureCount() {
        return LectureCount;
    }

    public int getQuestionId() {
        return QuestionId;
    }

    public void setLectureCount(int lectureCount) {
        LectureCount = lectureCount;
    }

    public void setQuestionId(int questionId) {
        QuestionId = questionId;
    }

}
