/*
 * Request body holding a course id and a course mapping, with TheOtherId and UserId inherited
 * through BaseWithOther; all start at 0.
 */
package com.bramevel.domain.beans.jsonsend;

public class CourseMappingEvaluationRequest extends BaseWithOther
{

    public int getCourseId()
    {
        return CourseId;
    }

    public int getCourseMapping()
    {
        return CourseMapping;
    }

    public void setCourseId(int courseId)
    {
        CourseId = courseId;
    }

    public void setCourseMapping(int courseMapping)
    {
        CourseMapping = courseMapping;
    }

    private int CourseId;
    private int CourseMapping;
}
