/*
 * Carries one question's entries for a student exam on top of BaseSend, keyed by question id,
 * student exam id and student user id, plus a current index and a list of ExamQuestionDoingInfo.
 * It adds no logic beyond getting and setting fields.
 */
package com.bramevel.common.beans.jsonsend;

import com.bramevel.domain.beans.jsonsend.BaseSend;

import java.util.List;

public class SavePictureCorrectModel extends BaseSend {

    private int CurrentIndex;
    private List<ExamQuestionDoingInfo> ExamQuestionDoingInfos;
    /**
     * QuestionId is long here but int in SaveExamQuestionAnswerModel, so moving an id from this
     * class into that one needs an explicit cast.
     */
    private long QuestionId;
    private int StudentExamId;
    private int StudentUserId;

    public int getCurrentIndex()
    {
        return CurrentIndex;
    }

    public List<ExamQuestionDoingInfo> getExamQuestionDoingInfos()
    {
        return ExamQuestionDoingInfos;
    }

    public long getQuestionId()
    {
        return QuestionId;
    }

    public int getStudentExamId()
    {
        return StudentExamId;
    }

    public int getStudentUserId()
    {
        return StudentUserId;
    }

    public void setCurrentIndex(int currentIndex)
    {
        CurrentIndex = currentIndex;
    }

    /**
     * Stores the caller's list reference itself, so later edits to that list are seen through this
     * object.
     */
    public void setExamQuestionDoingInfos(List<ExamQuestionDoingInfo> examQuestionDoingInfos)
    {
        ExamQuestionDoingInfos = examQuestionDoingInfos;
    }

    public void setQuestionId(long questionId)
    {
        QuestionId = questionId;
    }

    public void setStudentExamId(int studentExamId)
    {
        StudentExamId = studentExamId;
    }

    public void setStudentUserId(int studentUserId)
    {
        StudentUserId = studentUserId;
    }

}
