/*
 * Event reporting a download step as a MileageType action plus either a long mileage or an int
 * file id, depending on which constructor built it; the field the chosen constructor skips stays
 * 0, and with no setters the values are fixed once built.
 */
package com.bramevel.common.event;

/**
 * 下载事件
 */
public class DownLoadEvent {

    public DownLoadEvent(long mileage, MileageType actionType) {
        this.mileage = mileage;
        this.actionType = actionType;
    }

    public DownLoadEvent(DownLoadEvent.MileageType actionType, int fileId) {
        this.actionType = actionType;
        this.fileId = fileId;
    }

    public MileageType getActionType() {
        return actionType;
    }

    public int getFileId() {
        return fileId;
    }

    public long getMileage() {
        return mileage;
    }

    private long mileage;
    private MileageType actionType;
    private int fileId;
    public enum MileageType{
        START,
        DOWNLOAD,
        SUCCESS,
        ERRO,
        STOP,
    }
}
