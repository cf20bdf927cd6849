/*
 * Holds a channel code, an integer apk version and a package name for a request. It has no extends
 * clause, so these three values are all it carries.
 */
package com.bramevel.domain.beans.jsonsend;

/**
 * <p/>
 * 根据渠道查询最新APP信息
 */
public class GetNewestAppRequest {
    /**
     * The two Strings start as null until set, while ApkVersion starts at 0.
     */
    private String ChannelCode;
    private int ApkVersion;
    private String Package;

    public int getApkVersion() {
        return ApkVersion;
    }

    public String getChannelCode() {
        return ChannelCode;
    }

    public String getPackage() {
        return Package;
    }

    public void setApkVersion(int apkVersion) {
        ApkVersion = apkVersion;
    }

    public void setChannelCode(String channelCode) {
        ChannelCode = channelCode;
    }

    public void setPackage(String aPackage) {
        Package = aPackage;
    }
}
