/*
 * Body that pairs one ShareERId string with a list of exam ids, all kept as strings.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class SaveShareExamBody {
    private String ShareERId;
    private List<String> ExamIds;

    public List<String> getExamIds() {
        return ExamIds;
    }

    public String getShareERId() {
        return ShareERId;
    }

    public void setExamIds(List<String> examIds) {
        ExamIds = examIds;
    }

    public void setShareERId(String shareERId) {
        ShareERId = shareERId;
    }
}
