/*
 * Request body naming a book version, a classroom and a course mapping, plus a
 * GetCourseMappingScene value and the inherited UserId.
 */
package com.bramevel.domain.beans.jsonsend;

public class BookVersionModel extends BaseSend
{
	private int BookVersionId;
	private int ClassRoomId;
	private int CourseMappingId;

	/**
	 * DEFAULT and CLASS_ROOM_EVALUATION are the named values for GetCourseMappingScene. That field
	 * starts at DEFAULT, and its setter accepts any int without checking it.
	 */
	public static final int DEFAULT = 0;
	public static final int CLASS_ROOM_EVALUATION = 1;
	private int GetCourseMappingScene = 0;

	public int getBookVersionId()
	{
		return BookVersionId;
	}

	public int getClassRoomId()
	{
		return ClassRoomId;
	}

	public int getCourseMappingId()
	{
		return CourseMappingId;
	}

	public int getGetCourseMappingScene()
	{
		return GetCourseMappingScene;
	}

	public void setBookVersionId(int bookVersionId)
	{
		BookVersionId = bookVersionId;
	}

	public void setClassRoomId(int classRoomId)
	{
		ClassRoomId = classRoomId;
	}

	public void setCourseMappingId(int courseMappingId)
	{
		CourseMappingId = courseMappingId;
	}

	public void setGetCourseMappingScene(int getCourseMappingScene)
	{
		GetCourseMappingScene = getCourseMappingScene;
	}

}
