/*
 * Request body holding a course id, a course mapping and a score pair type, with TheOtherId and
 * UserId inherited through BaseWithOther; every field starts at 0.
 */
package com.bramevel.domain.beans.jsonsend;

public class CapabilityEvaluationRequest extends BaseWithOther
{
	private int CourseId;
	private int CourseMapping;
	private int ScorePairType;

	public int getCourseId()
	{
		return CourseId;
	}

	public int getCourseMapping()
	{
		return CourseMapping;
	}

	public int getScorePairType()
	{
		return ScorePairType;
	}

	public void setCourseId(int courseId)
	{
		CourseId = courseId;
	}

	public void setCourseMapping(int courseMapping)
	{
		CourseMapping = courseMapping;
	}

	public void setScorePairType(int scorePairType)
	{
		ScorePairType = scorePairType;
	}

}
