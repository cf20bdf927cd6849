/*
 * Holds the paging and filter values for a comment list request: comment level, index id, page
 * size, page type and product id. Two groups of constants give names to the codes listed in the
 * field comments: FIRST through LAST for page types 1 to 4, and ALL through BAD_REVIEW for levels
 * 0 to 3.
 */
package com.bramevel.domain.beans.jsonsend;

public class GetExBookCommentListParam extends BaseSend {

    /**
     * 评论的级别（0所有1好评2中评3差评）
     */
    public int CommentLevel;


    /**
     * GOOD_REVIEW has the same value, 1, as FIRST. Which field the number is stored in decides its
     * meaning, not the number itself.
     */
    public static final int FIRST = 1;
    public static final int PREVIOUS = 2;
    public static final int NEXT = 3;
    public static final int LAST = 4;

    public static final int ALL = 0;
    public static final int GOOD_REVIEW = 1;
    public static final int MEDIUM_REVIEW = 2;
    public static final int BAD_REVIEW = 3;

    /**
     * 索引ID
     */
    public int IndexId;
    /**
     * 页面大小
     */
    public int PageSize;
    /**
     * 页面类型1第一页、2上一页、3下一页、4最后一页
     */
    public int PageType;
    /**
     * 产品ID
     */
    public int ProductId;

    /**
     * All five fields are public, so they can be written directly or through the setters below,
     * and neither route validates the value.
     */
    public int getCommentLevel() {
        return CommentLevel;
    }

    public int getIndexId() {
        return IndexId;
    }

    public int getPageSize() {
        return PageSize;
    }

    public int getPageType() {
        return PageType;
    }

    public int getProductId() {
        return ProductId;
    }

    public void setCommentLevel(int mCommentLevel) {
        this.CommentLevel = mCommentLevel;
    }

    public void setIndexId(int mIndexId) {
        this.IndexId = mIndexId;
    }

    public void setPageSize(int mPageSize) {
        this.PageSize = mPageSize;
    }

    public void setPageType(int mPageType) {
        this.PageType = mPageType;
    }

    public void setProductId(int mProductId) {
        this.ProductId = mProductId;
    }

}
