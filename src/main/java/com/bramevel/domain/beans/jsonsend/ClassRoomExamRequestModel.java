/*
 * Request body naming an exam type, a course and a classroom, with a status, a page size and a
 * last record id, plus the inherited UserId.
 */
package com.bramevel.domain.beans.jsonsend;

public class ClassRoomExamRequestModel extends BaseSend
{
    /**
     * Starts at 0, which matches none of the named constants below, so leaving it unset sends a
     * type outside that set.
     */
    private int ExamType;

    private int CourseId;

    private int ClassRoomId;

    private int PageSize;

    private int Status;

    private int LastRecordId;

    /**
     * Named values for ExamType. EXAM is an alias of TEST, so both send 2 and cannot be told apart
     * once set; EX_BOOK is the only negative value.
     */
    public static final int EX_BOOK = -1;// 精品教程
    public static final int HOMEWORK = 1; // 普通作业
    public static final int TEST = 2; // 测验用
    public static final int EVULATION = 4; // 测评
    public static final int EXAM = TEST; // 考试用;
    public static final int EXERCISE = 3;
    public static final int OTHER_SHARE_HOMEWORK = 5;

    public int getClassRoomId()
    {
        return ClassRoomId;
    }

    public int getCourseId()
    {
        return CourseId;
    }

    public int getExamType()
    {
        return ExamType;
    }

    public int getLastRecordId()
    {
        return LastRecordId;
    }

    public int getPageSize()
    {
        return PageSize;
    }

    public int getStatus()
    {
        return Status;
    }

    public void setClassRoomId(int classRoomId)
    {
        ClassRoomId = classRoomId;
    }

    public void setCourseId(int courseId)
    {
        CourseId = courseId;
    }

    public void setExamType(int examType)
    {
        ExamType = examType;
    }

    public void setLastRecordId(int lastRecordId)
    {
        LastRecordId = lastRecordId;
    }

    public void setPageSize(int pageSize)
    {
        PageSize = pageSize;
    }

    public void setStatus(int status)
    {
        Status = status;
    }

}
