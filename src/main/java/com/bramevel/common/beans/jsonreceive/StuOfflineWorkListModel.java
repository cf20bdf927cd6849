/*
 * Pairs a list of StuOfflineWork items with a Total count; Total is set separately and is not
 * derived from the list size.
 */
package com.bramevel.common.beans.jsonreceive;

import java.util.List;

/**
 * 学生线下直播的作业（课堂作业，课后作业）实体类
 * 
 */
public class StuOfflineWorkListModel {
	private List<StuOfflineWork> Data;
	private int Total;

	public List<StuOfflineWork> getData() {
		return Data;
	}

	public int getTotal() {
		return Total;
	}

	public void setData(List<StuOfflineWork> data) {
		Data = data;
	}

	public void setTotal(int total) {
		Total = total;
	}
	
}
