/*
 * Request body carrying an exam record id, held as a String here, plus the inherited UserId.
 */
package com.bramevel.domain.beans.jsonsend;

public class BeginReadRequest extends BaseSend
{
	private String ExamRecordId;

	public String getExamRecordId()
	{
		return ExamRecordId;
	}

	public void setExamRecordId(String examRecordId)
	{
		ExamRecordId = examRecordId;
	}

}
