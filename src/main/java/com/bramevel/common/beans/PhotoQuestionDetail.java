/*
 * An ORMLite entity for a photographed question, keyed by questionId. It stores the collect flag,
 * classification id, note, topic content and update time. The Tags list is not a column; only
 * tagJson is stored, so after a load tags exist only as that JSON string, and callers must keep
 * the two in step. The PictureInfo rows are held in a foreign collection that is loaded eagerly
 * together with the question.
 */
package com.bramevel.common.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.bramevel.common.beans.jsonreceive.PictureInfo;
import com.bramevel.domain.beans.TagBase;

import java.util.Collection;
import java.util.List;

public class PhotoQuestionDetail {

    /**
     * questionId is both the primary key and indexed, so each question id maps to at most one row.
     */
    @DatabaseField(id = true, index = true)
    private int questionId;
    @DatabaseField
    private boolean IsCollect;
    @DatabaseField
    private int QuestionClassificationId;
    @DatabaseField
    private String QuestionNote;
    @DatabaseField
    private String TopicContent;
    /**
     * Stored as a long; the time unit is up to whoever calls setUpdateTime.
     */
    @DatabaseField
    private long updateTime;

    private List<TagBase> Tags;
    @DatabaseField
    private String tagJson;

    /** 试题中的照片列表 */
    @ForeignCollectionField(eager = true)
    private Collection<PictureInfo> pictureInfos;

    /**
     * Because the collection is declared eager, it is already filled when the row comes back from
     * a query.
     */
    public Collection<PictureInfo> getPictureInfos() {
        return pictureInfos;
    }

    public int getQuestionClassificationId() {
        return QuestionClassificationId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public String getQuestionNote() {
        return QuestionNote;
    }

    public String getTagJson() {
        return tagJson;
    }

    public List<TagBase> getTags() {
        return Tags;
    }

    public String getTopicContent() {
        return TopicContent;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean isCollect() {
        return IsCollect;
    }

    public void setCollect(boolean collect) {
        IsCollect = collect;
    }

    public void setPictureInfos(Collection<PictureInfo> pictureInfos) {
        this.pictureInfos = pictureInfos;
    }

    public void setQuestionClassificationId(int questionClassificationId) {
        QuestionClassificationId = questionClassificationId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setQuestionNote(String questionNote) {
        QuestionNote = questionNote;
    }

    public void setTagJson(String tagJson) {
        this.tagJson = tagJson;
    }

    public void setTags(List<TagBase> tags) {
        Tags = tags;
    }

    public void setTopicContent(String topicContent) {
        TopicContent = topicContent;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
