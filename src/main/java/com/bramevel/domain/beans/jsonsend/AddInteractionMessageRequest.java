/*
 * Request body for adding a message about one question. It holds the message text and its content
 * type id, the other party's id, the sender's user type id, and the student exam and exam virtual
 * set ids, alongside the inherited UserId. Every int field starts at 0 and Content at null until
 * its setter runs, so callers must set each one the receiving side needs.
 */
package com.bramevel.domain.beans.jsonsend;

public class AddInteractionMessageRequest extends BaseSend
{

	private int TheOtherId;
	private int QuestionId;
	private int MessageContentTypeId;
	private String Content;
	private int FromUserTypeId;
	private int StudentExamId;
	private int ExamVirtualSetId;

	public String getContent()
	{
		return Content;
	}

	public int getExamVirtualSetId()
	{
		return ExamVirtualSetId;
	}

	public int getFromUserTypeId()
	{
		return FromUserTypeId;
	}

	public int getMessageContentTypeId()
	{
		return MessageContentTypeId;
	}

	public int getQuestionId()
	{
		return QuestionId;
	}

	public int getStudentExamId()
	{
		return StudentExamId;
	}

	public int getTheOtherId()
	{
		return TheOtherId;
	}

	public void setContent(String content)
	{
		Content = content;
	}

	public void setExamVirtualSetId(int examVirtualSetId)
	{
		ExamVirtualSetId = examVirtualSetId;
	}

	public void setFromUserTypeId(int fromUserTypeId)
	{
		FromUserTypeId = fromUserTypeId;
	}

	public void setMessageContentTypeId(int messageContentTypeId)
	{
		MessageContentTypeId = messageContentTypeId;
	}

	public void setQuestionId(int questionId)
	{
		QuestionId = questionId;
	}

	public void setStudentExamId(int studentExamId)
	{
		StudentExamId = studentExamId;
	}

	public void setTheOtherId(int theOtherId)
	{
		TheOtherId = theOtherId;
	}

}
