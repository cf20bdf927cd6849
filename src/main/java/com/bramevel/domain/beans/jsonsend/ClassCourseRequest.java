/*
 * Holds a classroom id and a course id; it does not extend BaseSend, so it carries no UserId.
 */
package com.bramevel.domain.beans.jsonsend;

public class ClassCourseRequest
{

	private int ClassRoomId;
	private int CourseId;

	public int getClassRoomId()
	{
		return ClassRoomId;
	}

	public int getCourseId()
	{
		return CourseId;
	}

	public void setClassRoomId(int classRoomId)
	{
		ClassRoomId = classRoomId;
	}

	public void setCourseId(int courseId)
	{
		CourseId = courseId;
	}

}
