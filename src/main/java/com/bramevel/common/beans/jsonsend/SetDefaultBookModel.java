package com.bramevel.common.beans.jsonsend;

import com.bramevel.domain.beans.jsonsend.BaseSend;

/**
 * Names a course and a course mapping, plus a Module number, on top of BaseSend.
 */
public class SetDefaultBookModel extends BaseSend {

    private int CourseId;
    private int CourseMappingId;
    /**
     * Starts at 1, unlike the other int fields which start at 0, so callers that never call
     * setModule send 1.
     */
    private int Module = 1;

    public int getCourseId()
    {
        return CourseId;
    }

    public int getCourseMappingId()
    {
        return CourseMappingId;
    }

    public int getModule()
    {
        return Module;
    }

    public void setCourseId(int courseId)
    {
        CourseId = courseId;
    }

    public void setCourseMappingId(int courseMappingId)
    {
        CourseMappingId = courseMappingId;
    }

    public void setModule(int module)
    {
        Module = module;
    }

}
