/*
 * Base for paged requests, adding a page size and a page index to the inherited UserId; both start
 * at 0.
 */
package com.bramevel.domain.beans.jsonsend;

public class BasePageSend extends BaseSend
{
	private int PageSize;
	private int PageIndex;

	public int getPageIndex()
	{
		return PageIndex;
	}

	public int getPageSize()
	{
		return PageSize;
	}

	public void setPageIndex(int pageIndex)
	{
		PageIndex = pageIndex;
	}

	public void setPageSize(int pageSize)
	{
		PageSize = pageSize;
	}

}
