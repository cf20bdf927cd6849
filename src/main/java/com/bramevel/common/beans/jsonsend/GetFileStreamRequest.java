/*
 * Request bean carrying one FileId on top of BaseSend's fields; it is 0 until set.
 */
package com.bramevel.common.beans.jsonsend;

import com.bramevel.domain.beans.jsonsend.BaseSend;

public class GetFileStreamRequest extends BaseSend {

    private int FileId;

    public int getFileId() {
        return FileId;
    }

    public void setFileId(int FileId) {
        this.FileId = FileId;
    }
}
