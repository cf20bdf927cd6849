/*
 * Holds the single tag id to delete, which is 0 until setTagId is called.
 */
package com.bramevel.domain.beans.jsonsend;

public class DeleteTagRequest extends BaseSend {

    private int TagId;


    public int getTagId() {
        return TagId;
    }

    public void setTagId(int TagId) {
        this.TagId = TagId;
    }

}
