/*
 * Request bean holding paging values, a publisher id and a status, on top of BaseSend's fields.
 */
package com.bramevel.common.beans.jsonsend;

import com.bramevel.domain.beans.jsonsend.BaseSend;

public class PublisherBookParam extends BaseSend {

    /**
     * Paging values are stored without checks on zero or negative numbers.
     */
    private int PageIndex;
    private int PageSize;
    /**
     * PublisherId is held as a String, while the other three fields are ints starting at 0.
     */
    private String PublisherId;
    private int Status;

    public int getPageIndex() {
        return PageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public String getPublisherId() {
        return PublisherId;
    }

    public int getStatus() {
        return Status;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public void setPublisherId(String PublisherId) {
        this.PublisherId = PublisherId;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }
}
