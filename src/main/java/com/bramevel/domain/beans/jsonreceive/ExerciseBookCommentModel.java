/*
 * Holds one exercise-book comment: its id, time, level, text, an anonymous flag and the commenting
 * user's UserInfoModel.
 */
package com.bramevel.domain.beans.jsonreceive;

/**
 * 练习册评论
 */
public class ExerciseBookCommentModel {
    /**
     * Every field is public, so the accessors are optional and callers may write fields directly.
     */
    public String CommentDateTime;

    public int CommentId;
    public int CommentLevel;
    public String Content;
    public boolean IsAnonymous;
    /**
     * Nothing here checks IsAnonymous before exposing UserInfo, so hiding the user for an
     * anonymous comment is up to the caller.
     */
    public UserInfoModel UserInfo;

    public String getCommentDateTime() {
        return CommentDateTime;
    }

    public int getCommentId() {
        return CommentId;
    }

    public int getCommentLevel() {
        return CommentLevel;
    }

    public String getContent() {
        return Content;
    }

    public boolean getIsAnonymous() {
        return IsAnonymous;
    }

    public UserInfoModel getUserInfo() {
        return UserInfo;
    }

    /**
     * Writes IsAnonymous; the accessor pair is getIsAnonymous and setAnonymous, whose names
     * differ.
     */
    public void setAnonymous(boolean Anonymous) {
        IsAnonymous = Anonymous;
    }

    public void setCommentDateTime(String CommentDateTime) {
        this.CommentDateTime = CommentDateTime;
    }

    public void setCommentId(int CommentId) {
        this.CommentId = CommentId;
    }

    public void setCommentLevel(int CommentLevel) {
        this.CommentLevel = CommentLevel;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public void setUserInfo(UserInfoModel UserInfo) {
        this.UserInfo = UserInfo;
    }
}
