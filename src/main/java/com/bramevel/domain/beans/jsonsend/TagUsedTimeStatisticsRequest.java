/*
 * Holds one tag id over BaseSend; it has a setter and no getter.
 */
package com.bramevel.domain.beans.jsonsend;

public class TagUsedTimeStatisticsRequest extends BaseSend {
    private int TagId;

    public void setTagId(int tagId) {
        this.TagId = tagId;
    }
}
