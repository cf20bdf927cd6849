/*
 * Request body naming a book version and a question by int id, plus the inherited UserId; both
 * start at 0.
 */
package com.bramevel.domain.beans.jsonsend;

public class CheckQuestionRequest extends BaseSend
{
	private int BookVersionId;
	private int QuestionId;

	public int getBookVersionId()
	{
		return BookVersionId;
	}

	public int getQuestionId()
	{
		return QuestionId;
	}

	public void setBookVersionId(int bookVersionId)
	{
		BookVersionId = bookVersionId;
	}

	public void setQuestionId(int questionId)
	{
		QuestionId = questionId;
	}

}
