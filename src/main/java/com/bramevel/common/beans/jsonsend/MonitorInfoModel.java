/*
 * Wraps a list of MonitorData entries with a RequestFormType int, without extending BaseSend.
 */
package com.bramevel.common.beans.jsonsend;

import java.util.List;

public class MonitorInfoModel {

    private List<MonitorData> Operates;

    /**
     * Starts at 2, so an instance built without setRequestFormType still carries 2.
     */
    private int RequestFormType=2;

    public List<MonitorData> getOperates() {
        return Operates;
    }

    public int getRequestFormType() {
        return RequestFormType;
    }

    public void setOperates(List<MonitorData> OperateInfos) {
        this.Operates = OperateInfos;
    }

    public void setRequestFormType(int RequestFormType) {
        this.RequestFormType = RequestFormType;
    }
}
