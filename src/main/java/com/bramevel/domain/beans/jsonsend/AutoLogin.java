/*
 * Holds a user id and an auth string; unlike most request bodies here, it does not extend
 * BaseSend.
 */
package com.bramevel.domain.beans.jsonsend;

public class AutoLogin
{
	private String AuthString;
	private int UserId;

	public String getAuthString()
	{
		return AuthString;
	}

	public int getUserId()
	{
		return UserId;
	}

	public void setAuthString(String authString)
	{
		AuthString = authString;
	}

	public void setUserId(int userId)
	{
		UserId = userId;
	}
}
