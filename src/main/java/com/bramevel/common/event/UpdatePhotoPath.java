/*
 * Pairs a change flag with a list of photo file paths.
 */
package com.bramevel.common.event;

import java.util.ArrayList;

/**
 * 拍照上传数据
 */
public class UpdatePhotoPath {
    private boolean isChange;
    private ArrayList<String> filePaths;

    /**
     * Stores the caller's list itself, so later edits by the sender show through getFilePaths;
     * null is accepted.
     */
    public UpdatePhotoPath(boolean isChange, ArrayList<String> filePaths) {
        this.isChange = isChange;
        this.filePaths = filePaths;
    }

    public ArrayList<String> getFilePaths() {
        return filePaths;
    }

    public boolean isChange() {
        return isChange;
    }

    public void setChange(boolean isChange) {
        this.isChange = isChange;
    }

    public void setFilePaths(ArrayList<String> filePaths) {
        this.filePaths = filePaths;
    }
}
