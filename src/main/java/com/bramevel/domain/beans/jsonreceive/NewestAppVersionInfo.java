/*
 * Describes the newest app release on top of ApiResult: where to download it, its size, when and
 * why it was updated, its version identifiers and whether the update is mandatory.
 */
package com.bramevel.domain.beans.jsonreceive;

public class NewestAppVersionInfo extends ApiResult {
    private String DownloadUrl;

    /**
     * A long, so sizes beyond int range fit; this class fixes no unit.
     */
    private long FileSize;

    /**
     * 是否强制更新
     */
    private boolean NeedForceUpdate;
    private String UpdateDateTime;
    private String UpdateDescription;
    /**
     * Kept as a String, so comparing it with an installed version needs explicit parsing, because
     * string order puts "10" before "9".
     */
    private String VersionCode;
    private String VersionName;

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public long getFileSize() {
        return FileSize;
    }

    public String getUpdateDateTime() {
        return UpdateDateTime;
    }

    public String getUpdateDescription() {
        return UpdateDescription;
    }

    public String getVersionCode() {
        return VersionCode;
    }

    public String getVersionName() {
        return VersionName;
    }

    public boolean isNeedForceUpdate() {
        return NeedForceUpdate;
    }

    public void setDownloadUrl(String DownloadUrl) {
        this.DownloadUrl = DownloadUrl;
    }

    public void setFileSize(long FileSize) {
        this.FileSize = FileSize;
    }

    public void setNeedForceUpdate(boolean needForceUpdate) {
        NeedForceUpdate = needForceUpdate;
    }

    public void setUpdateDateTime(String UpdateDateTime) {
        this.UpdateDateTime = UpdateDateTime;
    }

    public void setUpdateDescription(String UpdateDescription) {
        this.UpdateDescription = UpdateDescription;
    }

    public void setVersionCode(String VersionCode) {
        this.VersionCode = VersionCode;
    }

    public void setVersionName(String VersionName) {
        this.VersionName = VersionName;
    }
}
