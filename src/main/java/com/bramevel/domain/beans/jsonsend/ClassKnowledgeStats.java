/*
 * Request body naming a classroom and a knowledge id, plus the inherited UserId; both ids start at
 * 0.
 */
package com.bramevel.domain.beans.jsonsend;

public class ClassKnowledgeStats extends BaseSend
{
	private int ClassroomId;
	private int KnowledgeId;

	public int getClassroomId()
	{
		return ClassroomId;
	}

	public int getKnowledgeId()
	{
		return KnowledgeId;
	}

	public void setClassroomId(int classroomId)
	{
		ClassroomId = classroomId;
	}

	public void setKnowledgeId(int knowledgeId)
	{
		KnowledgeId = knowledgeId;
	}
}
