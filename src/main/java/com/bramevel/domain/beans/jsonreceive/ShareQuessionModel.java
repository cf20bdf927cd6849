/*
 * Holds a list of ShareExam entries with a separate TotalCount. Nothing ties the count to the list
 * size, so the two may differ, and the list stays null until set.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class ShareQuessionModel {
    private List<ShareExam> ShareExamList;
    private int TotalCount;

    public List<ShareExam> getShareExamList() {
        return ShareExamList;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setShareExamList(List<ShareExam> shareExamList) {
        ShareExamList = shareExamList;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }
}
