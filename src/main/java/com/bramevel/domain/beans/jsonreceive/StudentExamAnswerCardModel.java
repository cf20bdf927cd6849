/*
 * Adds an answer card to ApiResult. The card is a list of entries, each pairing a question index
 * with a flag that says whether that question has an answer.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class StudentExamAnswerCardModel extends ApiResult {
    private List<StudentExamOnLineQuestionTagView> AnswerCard;

    public List<StudentExamOnLineQuestionTagView> getAnswerCard() {
        return AnswerCard;
    }

    public void setAnswerCard(List<StudentExamOnLineQuestionTagView> answerCard) {
        AnswerCard = answerCard;
    }

    /**
     * Declared as an inner (non-static) class, so each instance holds a reference to an enclosing
     * StudentExamAnswerCardModel and must be created through one.
     */
    public class StudentExamOnLineQuestionTagView {

        private boolean IsAnswer;

        private int QuestionIndex;

        public boolean getIsAnswer() {
            return IsAnswer;
        }

        public int getQuestionIndex() {
            return QuestionIndex;
        }

        public void setAnswer(boolean isAnswer) {
            IsAnswer = isAnswer;
        }

        public void setQuestionIndex(int questionIndex) {
            QuestionIndex = questionIndex;
        }
    }
}
