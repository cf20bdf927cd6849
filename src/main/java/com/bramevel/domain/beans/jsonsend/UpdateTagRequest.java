package com.bramevel.domain.beans.jsonsend;

/**
 * Renames the tag TagId to TagName; the user comes from BaseSend.
 */
public class UpdateTagRequest extends BaseSend
{

	private int TagId;

	private String TagName;

	public int getTagId()
	{
		return TagId;
	}

	public void setTagId(int tagId)
	{
		TagId = tagId;
	}

	public String getTagName()
	{
		return TagName;
	}

	public void setTagName(String tagName)
	{
		TagName = tagName;
	}

}
