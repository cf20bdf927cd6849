/*
 * Describes a question switch: an int view id, a long question id and an int type, with an
 * optional answer and answer content. The three-argument constructor leaves both strings null, so
 * readers must expect null from their getters, while the five-argument form fills them in.
 */
package com.bramevel.common.event;

public class QuesTionSwith {
    private String answerContent;
    private String questionAnswer;
    private long questionID;
    private int type;
    private int viewID;

    public QuesTionSwith(int viewID, long questionID, int type) {
        this.viewID = viewID;
        this.questionID = questionID;
        this.type = type;
    }

    /**
     * questionAnswer comes before answerContent; as both are String, swapping the arguments
     * compiles and silently mixes up the two values.
     */
    public QuesTionSwith(int viewID, long questionID, int type, String questionAnswer, String answerContent) {
        this.viewID = viewID;
        this.questionID = questionID;
        this.type = type;
        this.questionAnswer = questionAnswer;
        this.answerContent = answerContent;
    }

    public String getQuestionAnswer() {
        return this.questionAnswer;
    }

    /**
     * Reads the answerContent field even though the getter's name reads QuestionAnswerContent; the
     * matching setter follows the same naming.
     */
    public String getQuestionAnswerContent() {
        return this.answerContent;
    }

    public long getQuestionID() {
        return this.questionID;
    }

    public int getType() {
        return this.type;
    }

    public int getViewID() {
        return this.viewID;
    }

    public void setQuestionAnswer(String questionAnswer) {
        this.questionAnswer = questionAnswer;
    }

    public void setQuestionAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public void setQuestionID(long questionID) {
        this.questionID = questionID;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setViewID(int viewID) {
        this.viewID = viewID;
    }
}
