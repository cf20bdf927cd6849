/*
 * Request bean adding a FileKindTypeId int to BaseSend's fields; it is 0 until set.
 */
package com.bramevel.common.beans.jsonsend;

import com.bramevel.domain.beans.jsonsend.BaseSend;

public class OssSend extends BaseSend {
    private int FileKindTypeId;

    public int getFileKindTypeId() {
        return FileKindTypeId;
    }

    public void setFileKindTypeId(int FileKindTypeId) {
        this.FileKindTypeId = FileKindTypeId;
    }
}
