/*
 * Request body pairing a question id, kept as a String here, with an int type id and the inherited
 * UserId.
 */
package com.bramevel.domain.beans.jsonsend;

public class ChangeQuestionCorrectSend extends BaseSend
{
	private String QuestionId;

	public String getQuestionId()
	{
		return QuestionId;
	}

	private int TypeId;

	public int getTypeId()
	{
		return TypeId;
	}

	public void setQuestionId(String questionId)
	{
		QuestionId = questionId;
	}

	public void setTypeId(int typeId)
	{
		TypeId = typeId;
	}

}
