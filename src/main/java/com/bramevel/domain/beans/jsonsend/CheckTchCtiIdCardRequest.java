/*
 * Request body carrying an id card string alongside the inherited UserId.
 */
package com.bramevel.domain.beans.jsonsend;

public class CheckTchCtiIdCardRequest extends BaseSend
{
	private String IdCard;

	public String getIdCard()
	{
		return IdCard;
	}

	public void setIdCard(String idCard)
	{
		IdCard = idCard;
	}

}
