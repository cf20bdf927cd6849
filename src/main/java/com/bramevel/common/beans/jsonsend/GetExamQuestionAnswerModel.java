/*
 * Request bean naming one question of one student exam, on top of BaseSend's fields.
 */
package com.bramevel.common.beans.jsonsend;

import com.bramevel.domain.beans.jsonsend.BaseSend;

public class GetExamQuestionAnswerModel extends BaseSend {
    private int QuestionId;
    /**
     * Held as a long here, while GetExamInfoModel keeps StudentExamId as an int; copying from
     * there widens without loss, copying back needs a cast.
     */
    private long StudentExamId;
    public int getQuestionId() {
        return this.QuestionId;
    }

    public long getStudentExamId() {
        return this.StudentExamId;
    }

    public void setQuestionId(int QuestionId) {
        this.QuestionId = QuestionId;
    }

    public void setStudentExamId(long StudentExamId) {
        this.StudentExamId = StudentExamId;
    }
}
