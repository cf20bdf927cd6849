/*
 * Paged request body with an operate time string, a page index, a page size and another party's
 * id, plus the inherited UserId.
 */
package com.bramevel.domain.beans.jsonsend;

public class ChildMonitorInfoModel extends BaseSend
{
	public String getOperateTime()
	{
		return OperateTime;
	}

	public int getPageIndex()
	{
		return PageIndex;
	}

	public int getPageSize()
	{
		return PageSize;
	}

	public int getTheOtherId()
	{
		return TheOtherId;
	}

	public void setOperateTime(String operateTime)
	{
		OperateTime = operateTime;
	}

	public void setPageIndex(int pageIndex)
	{
		PageIndex = pageIndex;
	}

	public void setPageSize(int pageSize)
	{
		PageSize = pageSize;
	}

	public void setTheOtherId(int theOtherId)
	{
		TheOtherId = theOtherId;
	}

	/**
	 * The paging fields are declared here rather than inherited from BasePageSend, so this type is
	 * not a BasePageSend.
	 */
	private String OperateTime;
	private int PageIndex;
	private int PageSize;
	private int TheOtherId;
}
