/*
 * Holds one question as parsed data: its main text, an analysis item, a list of sub-question
 * groups that each carry an answer, and a category with a display type id. Two methods combine the
 * groups. getCompleteQuestionContent appends each group's text to the main text. getQuestionAnswer
 * joins the correct answers of the enabled group answers. The nested types are inner, non-static
 * classes, so each instance belongs to an enclosing QuestionInfoModel. The remaining getters and
 * setters only read and write fields.
 */
package com.bramevel.domain.beans.jsonreceive;

import android.text.TextUtils;

import java.util.List;

public class QuestionInfoModel extends ApiResult{
	private String QuestionContent;
	private QuestionAnalysisModel QuestionAnalysis;
	private List<QuestionGroup> QuestionGroups;
	private QuestionCategoryModel QuestionCategory;

    /**
     * With no groups, returns the main text alone. Otherwise returns the main text followed by
     * each group's text in list order, skipping null or empty group texts. Example: content "Q"
     * with groups "a", "" and "b" gives "Qab". When groups are present the main text must not be
     * null, because StringBuilder rejects a null starting string.
     */
    public String getCompleteQuestionContent() {
        if (QuestionGroups == null || QuestionGroups.isEmpty()) {
            return getQuestionContent();
        } else {
            StringBuilder contentBuilder = new StringBuilder(getQuestionContent());
            for (QuestionGroup group : QuestionGroups) {
                String question = group.getQuestionGroupContent();
                if (!TextUtils.isEmpty(question)) {
                    contentBuilder.append(question);
                }
            }
            return contentBuilder.toString();
        }
    }

    public QuestionAnalysisModel getQuestionAnalysis() {
        return QuestionAnalysis;
    }

    /**
     * Joins the correct answer of every group whose answer is enabled, in group order and with no
     * separators. Returns "" when there are no groups. Each group must carry a non-null answer,
     * and each enabled answer a non-null value. Example: answers A enabled, B disabled and C
     * enabled give "AC".
     */
    public String getQuestionAnswer() {
        if (QuestionGroups == null || QuestionGroups.isEmpty()) {
            return "";
        } else {
            StringBuilder contentBuilder = new StringBuilder();
            for (QuestionGroup group : QuestionGroups) {
                QuestionAnswer questionAnswer = group.getQuestionAnswer();
                if (questionAnswer.isEnable()) {
                    contentBuilder.append(questionAnswer.getItemValue().getCorrectAnswer());
                }
            }
            return contentBuilder.toString();
        }
    }

    public QuestionCategoryModel getQuestionCategory() {
        return QuestionCategory;
    }

    public String getQuestionContent() {
        return QuestionContent;
    }

    public List<QuestionGroup> getQuestionGroups() {
        return QuestionGroups;
    }

    public void setQuestionAnalysis(QuestionAnalysisModel questionAnalysis) {
        QuestionAnalysis = questionAnalysis;
    }

    public void setQuestionCategory(QuestionCategoryModel questionCategory) {
        QuestionCategory = questionCategory;
    }

    public void setQuestionContent(String questionContent) {
        QuestionContent = questionContent;
    }

    public void setQuestionGroups(List<QuestionGroup> questionGroups) {
        QuestionGroups = questionGroups;
    }

    /**
     * Analysis item made of an enable flag and a text value, which callers reach through
     * getQuestionAnalysis.
     */
    public class QuestionAnalysisModel{
		private boolean IsEnable;
		private String ItemValue;

        public String getItemValue() {
            return ItemValue;
        }

        public boolean isEnable() {
            return IsEnable;
        }

        public void setEnable(boolean enable) {
            IsEnable = enable;
        }

        public void setItemValue(String itemValue) {
            ItemValue = itemValue;
        }
    }
	/**
	 * One sub-question. Its text is read by getCompleteQuestionContent and its answer by
	 * getQuestionAnswer.
	 */
	public class QuestionGroup{
		private String QuestionGroupContent;
		private QuestionAnswer QuestionAnswer;

        public com.bramevel.domain.beans.jsonreceive.QuestionInfoModel.QuestionAnswer getQuestionAnswer() {
            return QuestionAnswer;
        }

        public String getQuestionGroupContent() {
            return QuestionGroupContent;
        }

        public void setQuestionAnswer(com.bramevel.domain.beans.jsonreceive.QuestionInfoModel.QuestionAnswer questionAnswer) {
            QuestionAnswer = questionAnswer;
        }

        public void setQuestionGroupContent(String questionGroupContent) {
            QuestionGroupContent = questionGroupContent;
        }
    }

	/**
	 * Answer of one group. getQuestionAnswer reads its value only when IsEnable is true.
	 */
	public class QuestionAnswer{
		private boolean IsEnable;
		private QuestionAnswerValue ItemValue;

        public com.bramevel.domain.beans.jsonreceive.QuestionInfoModel.QuestionAnswerValue getItemValue() {
            return ItemValue;
        }

        public boolean isEnable() {
            return IsEnable;
        }

        public void setEnable(boolean enable) {
            IsEnable = enable;
        }

        public void setItemValue(com.bramevel.domain.beans.jsonreceive.QuestionInfoModel.QuestionAnswerValue itemValue) {
            ItemValue = itemValue;
        }
    }

	/**
	 * Holds the correct answer string that getQuestionAnswer appends.
	 */
	public class QuestionAnswerValue{
		private String CorrectAnswer;

        public String getCorrectAnswer() {
            return CorrectAnswer;
        }

        public void setCorrectAnswer(String correctAnswer) {
            CorrectAnswer = correctAnswer;
        }
    }

	/**
	 * Category name plus an integer display type id.
	 */
	public class QuestionCategoryModel{
		private String QuestionCategoryName;
		private int QuestionDisplayTypeId;

        public String getQuestionCategoryName() {
            return QuestionCategoryName;
        }

        public int getQuestionDisplayTypeId() {
            return QuestionDisplayTypeId;
        }

        public void setQuestionCategoryName(String questionCategoryName) {
            QuestionCategoryName = questionCategoryName;
        }

        public void setQuestionDisplayTypeId(int questionDisplayTypeId) {
            QuestionDisplayTypeId = questionDisplayTypeId;
        }
    }
}
