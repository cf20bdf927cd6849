/*
 * Collects one question's answer state within a student exam on top of BaseSend: the question id,
 * a current index, a time value, a list of ExamQuestionDoingInfo entries and a doing-type code.
 * The accessors only read and write fields.
 */
package com.bramevel.common.beans.jsonsend;

import com.bramevel.domain.beans.jsonsend.BaseSend;

import java.util.List;

public class SaveExamQuestionAnswerModel extends BaseSend {

    private int CurrentIndex;
    private List<ExamQuestionDoingInfo> ExamQuestionDoingInfos;
    /**
     * Starts at 1 rather than 0, so a caller that never calls setQuestionDoingType still sends 1.
     */
    private int QuestionDoingType = 1;
    private int QuestionId;
    private long SovingTime;
    /**
     * Held as long here, while SavePictureCorrectModel and StuAskRequest hold StudentExamId as
     * int; casting a value above 2147483647 into those narrows it, e.g. 3000000000 becomes
     * -1294967296.
     */
    private long StudentExamId;

    public int getCurrentIndex()
    {
        return CurrentIndex;
    }

    public List<ExamQuestionDoingInfo> getExamQuestionDoingInfos()
    {
        return ExamQuestionDoingInfos;
    }

    public int getQuestionDoingType()
    {
        return QuestionDoingType;
    }

    public int getQuestionId()
    {
        return QuestionId;
    }

    public long getSovingTime()
    {
        return SovingTime;
    }

    public long getStudentExamId()
    {
        return StudentExamId;
    }

    public void setCurrentIndex(int currentIndex)
    {
        CurrentIndex = currentIndex;
    }

    public void setExamQuestionDoingInfos(List<ExamQuestionDoingInfo> examQuestionDoingInfos)
    {
        ExamQuestionDoingInfos = examQuestionDoingInfos;
    }

    public void setQuestionDoingType(int questionDoingType)
    {
        QuestionDoingType = questionDoingType;
    }

    public void setQuestionId(int questionId)
    {
        QuestionId = questionId;
    }

    public void setSovingTime(long sovingTime)
    {
        SovingTime = sovingTime;
    }

    public void setStudentExamId(long studentExamId)
    {
        StudentExamId = studentExamId;
    }

}
