/*
 * An ORMLite row that caches the unread message count of one tutoring conversation. It records the
 * exam, user and question ids, the server conversation id and the last update time, and uses a
 * database-generated id as its key. needUpdate compares updateTime with the current clock to
 * decide whether the cached count is stale.
 */
package com.bramevel.common.beans;

import com.j256.ormlite.field.DatabaseField;

/**
 * 描述: 未读消息数的对象
 */
public class QuestionReviewRes {
    // 未读的消息数
    @DatabaseField
    private int unreadCount;

    // 考试ID
    @DatabaseField
    private int ExamID;

    // 用户ID
    @DatabaseField
    private int UserID;

    // 题目id
    @DatabaseField
    private int QuestionID;

    // 该辅导会话消息id对应的服务端id
    @DatabaseField
    private long InteractionConversationId;

    /**
     * generatedId means the database assigns id on insert, so new rows need no id set by hand.
     */
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * Treated as epoch milliseconds, since needUpdate subtracts it from System.currentTimeMillis.
     */
    @DatabaseField
    private long updateTime;


    public int getExamID() {
        return ExamID;
    }

    public int getId() {
        return id;
    }

    public long getInteractionConversationId() {
        return InteractionConversationId;
    }

    public int getQuestionID() {
        return QuestionID;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getUserID() {
        return UserID;
    }

    public boolean needUpdate(){
        // Returns true only when more than 600,000 ms (10 minutes) have passed. For example, an
        // updateTime that was never set (0) always returns true, and exactly 600,000 ms returns
        // false because the test is strict.
        long sub = System.currentTimeMillis() - updateTime;
        if(sub > 10 * 60 * 1000){
            return true;
        }
        return false;
    }

    public void setExamID(int examID) {
        ExamID = examID;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInteractionConversationId(long interactionConversationId) {
        InteractionConversationId = interactionConversationId;
    }

    public void setQuestionID(int questionID) {
        QuestionID = questionID;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }
}
