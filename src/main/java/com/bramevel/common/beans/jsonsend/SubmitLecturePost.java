/*
 * Carries a lecture submission on top of BaseSend: title, cover and lecture addresses, two
 * lengths, exam and question ids, a question count, a list of student ids, two int flags and a
 * submit type. The accessors only get and set fields, and no field is checked.
 */
package com.bramevel.common.beans.jsonsend;

import com.bramevel.domain.beans.jsonsend.BaseSend;

import java.util.List;

public class SubmitLecturePost extends BaseSend {

    /**
     * 整堂提交
     */
    public static final int SUBMIT_TYPE_WHOLE = 1;
    /**
     * 单科提交
     */
    public static final int SUBMIT_TYPE_SINGLE = 2;

    private String CoverUrl;

    /**
     * Duration is an int while LectureLength is a double, so the two are held at different
     * precision, and nothing here keeps them consistent with each other.
     */
    private int Duration;
    private int ExamId;
    /**
     * IsOffline and IsPublic are ints rather than booleans, so any value is accepted and both
     * start at 0.
     */
    private int IsOffline;
    private int IsPublic;
    private double LectureLength;
    private String LectureUrl;
    private int QuestionId;
    private int QuestionNumber;
    /**
     * Boxed Integer list stored by reference; it may be null, empty or hold null elements.
     */
    private List<Integer> StudentList;
    /**
     * Starts at 0, which is neither SUBMIT_TYPE_WHOLE (1) nor SUBMIT_TYPE_SINGLE (2), so a caller
     * must set it to send either one.
     */
    private int SubmitType;
    private String Title;

    public String getCoverUrl()
    {
        return CoverUrl;
    }

    public int getDuration()
    {
        return Duration;
    }

    public int getExamId()
    {
        return ExamId;
    }

    public int getIsOffline()
    {
        return IsOffline;
    }

    public int getIsPublic()
    {
        return IsPublic;
    }

    public double getLectureLength()
    {
        return LectureLength;
    }

    public String getLectureUrl()
    {
        return LectureUrl;
    }

    public int getQuestionId()
    {
        return QuestionId;
    }

    public int getQuestionNumber()
    {
        return QuestionNumber;
    }

    public List<Integer> getStudentList()
    {
        return StudentList;
    }

    public int getSubmitType()
    {
        return SubmitType;
    }

    public String getTitle()
    {
        return Title;
    }

    public void setCoverUrl(String coverUrl)
    {
        CoverUrl = coverUrl;
    }

    public void setDuration(int duration)
    {
        Duration = duration;
    }

    public void setExamId(int examId)
    {
        ExamId = examId;
    }

    public void setIsOffline(int isOffline)
    {
        IsOffline = isOffline;
    }

    public void setIsPublic(int isPublic)
    {
        IsPublic = isPublic;
    }

    public void setLectureLength(double lectureLength)
    {
        LectureLength = lectureLength;
    }

    public void setLectureUrl(String lectureUrl)
    {
        LectureUrl = lectureUrl;
    }

    public void setQuestionId(int questionId)
    {
        QuestionId = questionId;
    }

    public void setQuestionNumber(int questionNumber)
    {
        QuestionNumber = questionNumber;
    }

    public void setStudentList(List<Integer> studentList)
    {
        StudentList = studentList;
    }

    public void setSubmitType(int submitType)
    {
        SubmitType = submitType;
    }

    public void setTitle(String title)
    {
        Title = title;
    }
}
