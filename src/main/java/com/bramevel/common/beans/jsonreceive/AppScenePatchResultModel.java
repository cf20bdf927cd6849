/*
 * Carries a patch description returned as an ApiResult: version number, download URL, size, and
 * start and end times. The size and both times are strings, so comparisons or arithmetic must
 * parse them first.
 */
package com.bramevel.common.beans.jsonreceive;

import com.bramevel.domain.beans.jsonreceive.ApiResult;

public class AppScenePatchResultModel extends ApiResult {

    private String EndDateTime;
    private String PatchSize;
    private String PatchUrl;
    private String StartDateTime;
    private int Version;

    public String getEndDateTime() {
        return EndDateTime;
    }

    public String getPatchSize() {
        return PatchSize;
    }

    public String getPatchUrl() {
        return PatchUrl;
    }

    public String getStartDateTime() {
        return StartDateTime;
    }

    /**
     * The only numeric field; it defaults to 0 when absent.
     */
    public int getVersion() {
        return Version;
    }

    public void setEndDateTime(String endDateTime) {
        EndDateTime = endDateTime;
    }

    public void setPatchSize(String patchSize) {
        PatchSize = patchSize;
    }

    public void setPatchUrl(String patchUrl) {
        PatchUrl = patchUrl;
    }

    public void setStartDateTime(String startDateTime) {
        StartDateTime = startDateTime;
    }

    public void setVersion(int version) {
        Version = version;
    }
}
