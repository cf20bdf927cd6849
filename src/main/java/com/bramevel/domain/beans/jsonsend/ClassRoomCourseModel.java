/*
 * Request body whose classroom id starts at -1 rather than 0, and whose IsAll flag, set through
 * setAll, starts false.
 */
package com.bramevel.domain.beans.jsonsend;

public class ClassRoomCourseModel extends BaseSend
{
	int ClassRoomId = -1;
	boolean IsAll = false;

	public int getClassRoomId()
	{
		return ClassRoomId;
	}

	public boolean getIsAll()
	{
		return IsAll;
	}

	public void setAll(boolean isAll)
	{
		IsAll = isAll;
	}

	public void setClassRoomId(int classRoomId)
	{
		ClassRoomId = classRoomId;
	}

}
