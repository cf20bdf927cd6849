/*
 * Event carrying a list of MonitorData and an isLocal flag; the list is null and the flag false
 * until their setters run, and the list reference is kept as passed.
 */
package com.bramevel.common.event;

import com.bramevel.common.beans.jsonsend.MonitorData;

import java.util.List;

/**
 * 用于传递监控器的数据到已选知识点列表
 */
public class MonitorDataEvent {
	//数据
    private List<MonitorData> datas;
    private boolean isLocal = false;
	public List<MonitorData> getDatas() {
		return datas;
	}
	public boolean getIsLocal() {
		return isLocal;
	}
	public void setDatas(List<MonitorData> datas) {
		this.datas = datas;
	}
	public void setIsLocal(boolean isLocal) {
		this.isLocal = isLocal;
	}
}
