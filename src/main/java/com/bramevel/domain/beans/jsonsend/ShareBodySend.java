/*
 * Carries the paging values pageIndex and PageSize, with a share type id held as a String.
 */
package com.bramevel.domain.beans.jsonsend;

public class ShareBodySend {
    private int PageSize;
    private String ShareTypeId;
    /**
     * Unlike the other fields, this one is named in lower camel case; its accessors are
     * getPageIndex and setPageIndex.
     */
    private int pageIndex;

    public int getPageIndex() {
        return this.pageIndex;
    }

    public int getPageSize() {
        return this.PageSize;
    }

    public String getShareTypeId() {
        return this.ShareTypeId;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.PageSize = pageSize;
    }

    public void setShareTypeId(String shareTypeId) {
        this.ShareTypeId = shareTypeId;
    }
}
