/*
 * Request body naming one classroom by id, plus the inherited UserId.
 */
package com.bramevel.domain.beans.jsonsend;

public class ClassRoomId extends BaseSend
{

	public int getClassRoomId()
	{
		return ClassRoomId;
	}

	public void setClassRoomId(int classRoomId)
	{
		ClassRoomId = classRoomId;
	}

	private int ClassRoomId;
}
