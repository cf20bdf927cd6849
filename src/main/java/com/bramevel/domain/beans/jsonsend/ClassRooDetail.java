/*
 * Request body naming a classroom by a public, settable id, plus the inherited UserId.
 */
package com.bramevel.domain.beans.jsonsend;

public class ClassRooDetail extends BaseSend{


	public int getClassRoomId()
	{
		return ClassRoomId;
	}

	public void setClassRoomId(int classRoomId)
	{
		ClassRoomId = classRoomId;
	}

	public int ClassRoomId;
}
