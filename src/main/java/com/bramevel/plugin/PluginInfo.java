/*
 * Persistent record of one downloaded plugin, mapped to a database table through ORMLite field
 * annotations, with a getter and setter for each column. PluginRepository looks it up by scene,
 * builds the hidden jar file name from name, compares versionCode with the server's version, and
 * treats the plugin as usable only while errorCount is below two, the expire date check passes and
 * downloadFinish is true.
 */
package com.bramevel.plugin;

import com.j256.ormlite.field.DatabaseField;

public class PluginInfo
{
	/**
	 * Filled in by ORMLite on insert, so a new record holds 0 until it is added.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private boolean downloadFinish;
	@DatabaseField
	private int errorCount;
	@DatabaseField
	private String expireDate;
	@DatabaseField
	private String name;
	@DatabaseField
	private int scene;
	@DatabaseField
	private String size;
	@DatabaseField
	private String validDate;
	@DatabaseField
	private int versionCode;

	public int getErrorCount()
	{
		return errorCount;
	}

	public String getExpireDate()
	{
		return expireDate;
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public int getScene()
	{
		return scene;
	}

	public String getSize()
	{
		return size;
	}

	public String getValidDate()
	{
		return validDate;
	}

	public int getVersionCode()
	{
		return versionCode;
	}

	public boolean isDownloadFinish()
	{
		return downloadFinish;
	}

	public void setDownloadFinish(boolean downloadFinish)
	{
		this.downloadFinish = downloadFinish;
	}

	public void setErrorCount(int errorCount)
	{
		this.errorCount = errorCount;
	}

	public void setExpireDate(String expireDate)
	{
		this.expireDate = expireDate;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setScene(int scene)
	{
		this.scene = scene;
	}

	public void setSize(String size)
	{
		this.size = size;
	}

	public void setValidDate(String validDate)
	{
		this.validDate = validDate;
	}

	public void setVersionCode(int versionCode)
	{
		this.versionCode = versionCode;
	}

}
