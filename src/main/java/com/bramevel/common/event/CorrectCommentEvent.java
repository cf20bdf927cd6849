/*
 * Event pairing a QuestionReviewRes with a student id, both public fields set by the constructor.
 */
package com.bramevel.common.event;

import com.bramevel.common.beans.QuestionReviewRes;

public class CorrectCommentEvent {

    public QuestionReviewRes reviewRes;

    public int studentId;

    public CorrectCommentEvent(QuestionReviewRes reviewRes, int studentId) {
        this.reviewRes = reviewRes;
        this.studentId = studentId;
    }
}
