/*
 * Carries one teacher exam id on top of BaseSend; it is 0 until set.
 */
package com.bramevel.domain.beans.jsonsend;

public class PreviewScantronRequest extends BaseSend
{
	private int TeacherExamId;

	public int getTeacherExamId()
	{
		return TeacherExamId;
	}

	public void setTeacherExamId(int teacherExamId)
	{
		TeacherExamId = teacherExamId;
	}
}
