/*
 * Holds read information for an exam group: its name, a creation time kept as a string, and a list
 * of question numbers, also as strings. The time is not parsed here, so any date handling must
 * parse CreateDateTime itself.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class ReadInfoModel extends ApiResult{
	private String ExamGroupName;
	private String CreateDateTime;
	private List<String> QuestionNumbers;

    public String getCreateDateTime() {
        return CreateDateTime;
    }

    public String getExamGroupName() {
        return ExamGroupName;
    }

    public List<String> getQuestionNumbers() {
        return QuestionNumbers;
    }

    public void setCreateDateTime(String createDateTime) {
        CreateDateTime = createDateTime;
    }

    public void setExamGroupName(String examGroupName) {
        ExamGroupName = examGroupName;
    }

    public void setQuestionNumbers(List<String> questionNumbers) {
        QuestionNumbers = questionNumbers;
    }
}
