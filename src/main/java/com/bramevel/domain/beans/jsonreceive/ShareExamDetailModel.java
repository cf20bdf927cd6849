/*
 * Carries a list of ShareExamDisplayInfo entries through one getter and setter. The setter keeps
 * the passed reference, and the list is null until set.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class ShareExamDetailModel {
    private List<ShareExamDisplayInfo> ShareExamDisplayInfos;

    public List<ShareExamDisplayInfo> getShareExamDisplayInfos() {
        return ShareExamDisplayInfos;
    }

    public void setShareExamDisplayInfos(List<ShareExamDisplayInfo> shareExamDisplayInfos) {
        ShareExamDisplayInfos = shareExamDisplayInfos;
    }
}
