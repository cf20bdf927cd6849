/*
 * Holds a comment level, text content, an anonymous flag and a product id for one exercise book
 * comment action.
 */
package com.bramevel.domain.beans.jsonsend;

/**
 * 练习册点评操作实体类
 */
public class ExBookCommentOperateModel extends BaseSend {

    private int CommentLevel;
    private String Content;
    private boolean IsAnonymous;
    private int ProductId;

    public int getCommentLevel() {
        return CommentLevel;
    }

    public String getContent() {
        return Content;
    }

    public boolean getIsAnonymous() {
        return IsAnonymous;
    }

    public int getProductId() {
        return ProductId;
    }

    /**
     * Writes IsAnonymous; its reader is getIsAnonymous, so the two names do not form one bean
     * property pair.
     */
    public void setAnonymous(boolean anonymous) {
        IsAnonymous = anonymous;
    }

    public void setCommentLevel(int commentLevel) {
        CommentLevel = commentLevel;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }
}
