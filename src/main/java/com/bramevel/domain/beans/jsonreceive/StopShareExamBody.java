/*
 * Pairs a ShareERId with a ShareTypeId, both kept as Strings that are null until set. Nothing here
 * converts the type id to a number.
 */
package com.bramevel.domain.beans.jsonreceive;

public class StopShareExamBody {
    private String ShareERId;
    private String ShareTypeId;

    public String getShareERId() {
        return ShareERId;
    }

    public String getShareTypeId() {
        return ShareTypeId;
    }

    public void setShareERId(String shareERId) {
        ShareERId = shareERId;
    }

    public void setShareTypeId(String shareTypeId) {
        ShareTypeId = shareTypeId;
    }
}
