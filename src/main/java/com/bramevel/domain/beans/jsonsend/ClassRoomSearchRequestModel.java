/*
 * Request body gathering a list of ClassRoomSearchRequest entries, plus the inherited UserId.
 */
package com.bramevel.domain.beans.jsonsend;

import com.bramevel.common.beans.jsonsend.ClassRoomSearchRequest;

import java.util.ArrayList;
import java.util.List;

public class ClassRoomSearchRequestModel extends BaseSend
{
	/**
	 * Creates the list on first use, so the getter returns null until a request is added or a list
	 * is set. After a non-null list is passed to setClassRoomSearchRequests, adds go into that
	 * same list.
	 */
	public void addRequest(ClassRoomSearchRequest req)
	{
		if (ClassRoomSearchRequests == null)
		{
			ClassRoomSearchRequests = new ArrayList<ClassRoomSearchRequest>();
		}
		ClassRoomSearchRequests.add(req);
	}

	private List<ClassRoomSearchRequest> ClassRoomSearchRequests;

	public List<ClassRoomSearchRequest> getClassRoomSearchRequests()
	{
		return ClassRoomSearchRequests;
	}

	public void setClassRoomSearchRequests(List<ClassRoomSearchRequest> classRoomSearchRequests)
	{
		ClassRoomSearchRequests = classRoomSearchRequests;
	}

}
