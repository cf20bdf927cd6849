/*
 * Root of these request bodies; each subclass inherits UserId, which starts at 0.
 */
package com.bramevel.domain.beans.jsonsend;

public class BaseSend
{

	public int getUserId()
	{
		return UserId;
	}

	public void setUserId(int userId)
	{
		UserId = userId;
	}

	public int UserId;

}
