/*
 * Carries a review entry for one question on top of BaseSend: text content, the ids of attached
 * items, an exam virtual set id and a TheOtherId value. The accessors store and return fields
 * exactly as given.
 */
package com.bramevel.common.beans.jsonsend;

import com.bramevel.domain.beans.jsonsend.BaseSend;

import java.util.List;

public class SaveQuestionReviewRequest extends BaseSend {

    /**
     * A list of boxed Integer, so it may be null as a whole or contain null elements; nothing here
     * checks either case.
     */
    private List<Integer> AttachmentIds;
    private String Content;
    private int ExamVirtualSetId;
    private int QuestionId;
    private int TheOtherId;

    public List<Integer> getAttachmentIds()
    {
        return AttachmentIds;
    }

    public String getContent()
    {
        return Content;
    }

    public int getExamVirtualSetId()
    {
        return ExamVirtualSetId;
    }

    public int getQuestionId()
    {
        return QuestionId;
    }

    public int getTheOtherId()
    {
        return TheOtherId;
    }

    public void setAttachmentIds(List<Integer> attachmentIds)
    {
        AttachmentIds = attachmentIds;
    }

    public void setContent(String content)
    {
        Content = content;
    }

    public void setExamVirtualSetId(int examVirtualSetId)
    {
        ExamVirtualSetId = examVirtualSetId;
    }

    public void setQuestionId(int questionId)
    {
        QuestionId = questionId;
    }

    public void setTheOtherId(int theOtherId)
    {
        TheOtherId = theOtherId;
    }

}
