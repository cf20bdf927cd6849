/*
 * Request body naming a classroom and a course mapping by id, plus the inherited UserId; both ids
 * start at 0.
 */
package com.bramevel.domain.beans.jsonsend;

public class ChapterByCourseModel extends BaseSend
{
	private int ClassRoomId;
	private int CourseMappingId;

	public int getClassRoomId()
	{
		return ClassRoomId;
	}

	public int getCourseMappingId()
	{
		return CourseMappingId;
	}

	public void setClassRoomId(int classRoomId)
	{
		ClassRoomId = classRoomId;
	}

	public void setCourseMappingId(int courseMappingId)
	{
		CourseMappingId = courseMappingId;
	}

}
