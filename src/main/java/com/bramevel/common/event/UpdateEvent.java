/*
 * Serializable value object describing an app version update push: the installed and new version
 * ids and names, the push time and text, the package download URL and a forced-update flag. It is
 * filled either all at once through the eight-argument constructor or field by field through
 * setters after the no-argument one. Nothing is validated or parsed: the time and URL stay raw
 * strings, and the two version ids are never compared here.
 */
package com.bramevel.common.event;

import java.io.Serializable;

/**
 * @category APP版本更新推送事件
 */
public class UpdateEvent implements Serializable {

    /**
     * 序列号
     */
    private static final long serialVersionUID = 1L;
    /**
     * 当前版本Id
     */
    private long vesionIdNow;
    /**
     * 当前版本名称
     */
    private String vesionNameNow;
    /**
     * 新版本Id
     */
    private long vesionIdNew;
    /**
     * 新版本名称
     */
    private String vesionNameNew;
    /**
     * 推送消息创建时间
     */
    private String updateTime;
    /**
     * 推送消息内容
     */
    private String updateContent;
    /**
     * APK更新地址
     */
    private String updateUrl;
    /**
     * 是否强制更新 true 强制更新
     */
    private boolean forcedUpdate;

    /**
     * 无参构造函数
     */
    public UpdateEvent() {
    }

    /**
     * Parameters follow field order: now-id, now-name, new-id, new-name, time, content, URL,
     * forced flag. Several neighbours share a type (long, String), so a swapped argument compiles
     * without error.
     */
    public UpdateEvent(long vesionIdNow, String vesionNameNow,
                       long vesionIdNew, String vesionNameNew,
                       String updateTime, String updateContent,
                       String updateUrl, boolean forcedUpdate) {
        super();
        this.vesionIdNow = vesionIdNow;
        this.vesionNameNow = vesionNameNow;
        this.vesionIdNew = vesionIdNew;
        this.vesionNameNew = vesionNameNew;
        this.updateTime = updateTime;
        this.updateContent = updateContent;
        this.updateUrl = updateUrl;
        this.forcedUpdate = forcedUpdate;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public long getVesionIdNew() {
        return vesionIdNew;
    }

    public long getVesionIdNow() {
        return vesionIdNow;
    }

    public String getVesionNameNew() {
        return vesionNameNew;
    }

    public String getVesionNameNow() {
        return vesionNameNow;
    }

    /**
     * There is no matching setter, so true can only come from the eight-argument constructor;
     * after the no-argument one this stays false.
     */
    public boolean isForcedUpdate() {
        return forcedUpdate;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public void setVesionIdNew(long vesionIdNew) {
        this.vesionIdNew = vesionIdNew;
    }

    public void setVesionIdNow(long vesionIdNow) {
        this.vesionIdNow = vesionIdNow;
    }

    public void setVesionNameNew(String vesionNameNew) {
        this.vesionNameNew = vesionNameNew;
    }

    public void setVesionNameNow(String vesionNameNow) {
        this.vesionNameNow = vesionNameNow;
    }

}
