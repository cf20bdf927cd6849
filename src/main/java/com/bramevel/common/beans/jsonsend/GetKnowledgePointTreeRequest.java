/*
 * Request bean holding a course id, a scene type, a question book type and paging values, on top
 * of BaseSend's fields.
 */
package com.bramevel.common.beans.jsonsend;

import com.bramevel.domain.beans.jsonsend.BaseSend;

public class GetKnowledgePointTreeRequest extends BaseSend {

    private int CourseId;

    private int SceneType;

    /**
     * A plain int; QuestionBookOption defines 1, 2 and 3 as book type constants, but nothing here
     * ties this field to them.
     */
    private int QuestionBookType;

    /**
     * PageIndex and PageSize are 0 until set, and nothing here rejects zero or negative values.
     */
    private int PageIndex;

    private int PageSize;

    public int getCourseId() {
        return CourseId;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public int getQuestionBookType() {
        return QuestionBookType;
    }

    public int getSceneType() {
        return SceneType;
    }

    public void setCourseId(int CourseId) {
        this.CourseId = CourseId;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public void setQuestionBookType(int QuestionBookType) {
        this.QuestionBookType = QuestionBookType;
    }

    public void setSceneType(int SceneType) {
        this.SceneType = SceneType;
    }
}
