/*
 * Represents one message in a courseware discussion: author, text, creation time and picture
 * paths. Replies nest in Children as the same type, so a thread forms a tree. The commentEditing
 * Spanned holds rich-text input next to the received fields.
 */
package com.bramevel.common.beans.jsonreceive;

import android.text.Spanned;

import java.util.ArrayList;
import java.util.List;

/**
 * 课件库 课件课堂 讨论区 录音 图片 即为留言
 *
 */
public class AppClassRoomInteractionModel {
    /**
     * 创建留言的时间
     */
    private String CreateTime;
    private String InteractionContent;
    private long InteractionId;
    private ArrayList<String> PicPath;
    private String UserFace;
    private int UserId;
    private String UserName;
    /**
     * May be null after loading; read it through getChildren, which substitutes an empty list.
     */
    private List<AppClassRoomInteractionModel> Children;

    /**
     * 评论 编辑 显示的数据 (图文混排的输入）
     */
    private Spanned commentEditing;


    /**
     * On first access with Children null, creates and stores an empty ArrayList. Callers can then
     * iterate or add replies without a null check, and later calls return that same list.
     */
    public List<AppClassRoomInteractionModel> getChildren() {
        if (Children == null) {
            Children = new ArrayList<>();
        }

        return Children;
    }

    public Spanned getCommentEditing() {
        return commentEditing;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getInteractionContent() {
        return InteractionContent;
    }

    public long getInteractionId() {
        return InteractionId;
    }

    /**
     * Unlike getChildren, returns null unchanged when no paths were set.
     */
    public ArrayList<String> getPicPath() {
        return PicPath;
    }

    public String getUserFace() {
        return UserFace;
    }

    public int getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setChildren(List<AppClassRoomInteractionModel> children) {
        Children = children;
    }

    public void setCommentEditing(Spanned commentEditing) {
        this.commentEditing = commentEditing;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setInteractionContent(String interactionContent) {
        InteractionContent = interactionContent;
    }

    public void setInteractionId(long interactionId) {
        InteractionId = interactionId;
    }

    public void setPicPath(ArrayList<String> picPath) {
        PicPath = picPath;
    }

    public void setUserFace(String userFace) {
        UserFace = userFace;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
