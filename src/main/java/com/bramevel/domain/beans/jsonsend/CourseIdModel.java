/*
 * Request body naming one course by id, plus the inherited UserId.
 */
package com.bramevel.domain.beans.jsonsend;

public class CourseIdModel extends BaseSend
{
	private int CourseId;

	public int getCourseId()
	{
		return CourseId;
	}

	public void setCourseId(int courseId)
	{
		CourseId = courseId;
	}

}
