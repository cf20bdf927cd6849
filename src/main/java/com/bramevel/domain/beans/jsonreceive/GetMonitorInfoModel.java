/*
 * Extends ApiResult with one list, Operates, of MonitorPractice entries from the common beans
 * package. The getter and setter hand the same list reference in and out.
 */
package com.bramevel.domain.beans.jsonreceive;

import com.bramevel.common.beans.jsonreceive.MonitorPractice;

import java.util.List;

public class GetMonitorInfoModel extends ApiResult {
    private List<MonitorPractice> Operates;

    public List<MonitorPractice> getOperates() {
        return Operates;
    }

    public void setOperates(List<MonitorPractice> operates) {
        Operates = operates;
    }
}
