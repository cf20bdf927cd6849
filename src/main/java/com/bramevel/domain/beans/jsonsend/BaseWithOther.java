/*
 * Base for requests that carry a TheOtherId value next to the inherited UserId.
 */
package com.bramevel.domain.beans.jsonsend;

public class BaseWithOther extends BaseSend
{
	private int TheOtherId;

	public BaseWithOther()
	{
	}

	public int getTheOtherId()
	{
		return TheOtherId;
	}

	public void setTheOtherId(int theOtherId)
	{
		TheOtherId = theOtherId;
	}

}
