/*
 * Holds the analysis for one question: its id, whether it is subjective, the main and other
 * knowledge points, the analysis text, per-sub-question analyses, a subjective answer, an ask
 * status, a conversation id and a new-review flag. Three int constants name the ask states, and
 * StudentExamAskStatus starts at ASKED until it is set. The setter takes any int, so values
 * outside 1 to 3 are stored as given.
 */
package com.bramevel.common.beans.jsonreceive;

import java.util.List;

public class QuestionAnalysis {

    /**
     * The values 1, 2 and 3 for StudentExamAskStatus; nothing in this class maps them to
     * behaviour.
     */
    public static final int NORMAL=1;
    public static final int ASKED=2;
    public static final int DISABLE=3;
    /**
     * QuestionId and IsSubjective are public and also have accessors; isSubjective and
     * setSubjective read and write IsSubjective.
     */
    public int QuestionId;
    public boolean IsSubjective;
    private String MainKnowledge;
    private List<String> Knowledges;
    private String QuestionAnylysisContent;

    private List<SubQuestionAnylysis> SubQuestionAnylysises;
    private SubjectiveAnswer SubjectiveAnswer;
    /**
     * A new instance reports 2 (ASKED), not 0, when no status was ever set.
     */
    private int StudentExamAskStatus=ASKED;
    private long InteractionConversationId;
    private boolean HasNewReview;

    public long getInteractionConversationId() {
        return InteractionConversationId;
    }

    public List<String> getKnowledges() {
        return Knowledges;
    }

    public String getMainKnowledge() {
        return MainKnowledge;
    }

    public String getQuestionAnylysisContent() {
        return QuestionAnylysisContent;
    }

    public int getQuestionId() {
        return QuestionId;
    }

    public int getStudentExamAskStatus() {
        return StudentExamAskStatus;
    }

    public List<SubQuestionAnylysis> getSubQuestionAnylysises() {
        return SubQuestionAnylysises;
    }

    public com.bramevel.common.beans.jsonreceive.SubjectiveAnswer getSubjectiveAnswer() {
        return SubjectiveAnswer;
    }

    public boolean isHasNewReview() {
        return HasNewReview;
    }

    public boolean isSubjective() {
        return IsSubjective;
    }

    public void setHasNewReview(boolean hasNewReview) {
        HasNewReview = hasNewReview;
    }

    public void setInteractionConversationId(long interactionConversationId) {
        InteractionConversationId = interactionConversationId;
    }

    public void setKnowledges(List<String> knowledges) {
        Knowledges = knowledges;
    }

    public void setMainKnowledge(String mainKnowledge) {
        MainKnowledge = mainKnowledge;
    }

    public void setQuestionAnylysisContent(String questionAnylysisContent) {
        QuestionAnylysisContent = questionAnylysisContent;
    }

    public void setQuestionId(int questionId) {
        QuestionId = questionId;
    }

    public void setStudentExamAskStatus(int studentExamAskStatus) {
        StudentExamAskStatus = studentExamAskStatus;
    }

    public void setSubQuestionAnylysises(List<SubQuestionAnylysis> subQuestionAnylysises) {
        SubQuestionAnylysises = subQuestionAnylysises;
    }

    public void setSubjective(boolean subjective) {
        IsSubjective = subjective;
    }

    public void setSubjectiveAnswer(com.bramevel.common.beans.jsonreceive.SubjectiveAnswer subjectiveAnswer) {
        SubjectiveAnswer = subjectiveAnswer;
    }


}
