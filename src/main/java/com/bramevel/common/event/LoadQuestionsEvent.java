package com.bramevel.common.event;

import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import java.util.List;

public class LoadQuestionsEvent {
    private List<QuestionDetail> questionDetails;

    public List<QuestionDetail> getQuestionDetails() {
        return questionDetails;
    }

    public void setQuestionDetails(List<QuestionDetail> questionDetails) {
        this.questionDetails = questionDetails;
    }
}
