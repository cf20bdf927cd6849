/*
 * Request body naming a tag to add, alongside the inherited UserId.
 */
package com.bramevel.domain.beans.jsonsend;

public class AddTagRequest extends BaseSend
{

	private String TagName;

	public String getTagName()
	{
		return TagName;
	}

	public void setTagName(String tagName)
	{
		TagName = tagName;
	}

}
