/*
 * Request body naming a course, a diagnosis type id and a knowledge point id, plus the inherited
 * UserId; all are ints that start at 0 until set.
 */
package com.bramevel.domain.beans.jsonsend;

public class ChangeDiagnosisKnowledgePointRequest extends BaseSend
{
	private int CourseId;
	private int DiagnosisTypeId;
	private int KnowledgePointId;

	public int getCourseId()
	{
		return CourseId;
	}

	public int getDiagnosisTypeId()
	{
		return DiagnosisTypeId;
	}

	public int getKnowledgePointId()
	{
		return KnowledgePointId;
	}

	public void setCourseId(int courseId)
	{
		CourseId = courseId;
	}

	public void setDiagnosisTypeId(int diagnosisTypeId)
	{
		DiagnosisTypeId = diagnosisTypeId;
	}

	public void setKnowledgePointId(int knowledgePointId)
	{
		KnowledgePointId = knowledgePointId;
	}

}
