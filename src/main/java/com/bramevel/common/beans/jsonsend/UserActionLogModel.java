/*
 * Describes one logged user action and also serves as an ORMLite table row: each field carries a
 * DatabaseField annotation naming its column. Stored objects can be gathered into the list held by
 * UserActionLogRequestModel. Getters and setters only read and write fields.
 */
package com.bramevel.common.beans.jsonsend;

import com.j256.ormlite.field.DatabaseField;

public class UserActionLogModel {

	/**
	 * ORMLite generates this id when a row is created and writes it back into the object, so new
	 * entries leave it unset; with no columnName given, the column takes the field name id.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	/**
	 * The access date is a String column, so its format is whatever the caller supplies; nothing
	 * here parses it.
	 */
	@DatabaseField(columnName = "AccessDate")
	private String AccessDate;
	@DatabaseField(columnName = "ActionName")
	private String ActionName;

	@DatabaseField(columnName = "DeviceBrand")
	private String DeviceBrand;

	/**
	 * The column is named DeviceVersion while the field and its accessors use DeviceVerion, so
	 * queries built on column names must use DeviceVersion.
	 */
	@DatabaseField(columnName = "DeviceVersion")
	private String DeviceVerion;

	@DatabaseField(columnName = "GPS")
	private String GPS;

	@DatabaseField(columnName = "NetworkType")
	private String NetworkType;

	/**
	 * ProductTypeId and RequestFromTypeId both start at 2 instead of 0, so rows created without
	 * calling their setters store 2.
	 */
	@DatabaseField(columnName = "ProductTypeId")
	private int ProductTypeId = 2;

	@DatabaseField(columnName = "RequestFromTypeId")
	private int RequestFromTypeId = 2;

	@DatabaseField(columnName = "ScreenSize")
	private String ScreenSize;

	@DatabaseField(columnName = "UserId")
	private int UserId;

	@DatabaseField(columnName = "UserSessionId")
	private String UserSessionId;

	@DatabaseField(columnName = "UserTypeId")
	private int UserTypeId;

	public String getAccessDate() {
		return AccessDate;
	}

	public String getActionName() {
		return ActionName;
	}

	public String getDeviceBrand() {
		return DeviceBrand;
	}

	public String getDeviceVerion() {
		return DeviceVerion;
	}

	public String getGPS() {
		return GPS;
	}

	public int getId() {
		return id;
	}

	public String getNetworkType() {
		return NetworkType;
	}

	public int getProductTypeId() {
		return ProductTypeId;
	}

	public int getRequestFromTypeId() {
		return RequestFromTypeId;
	}

	public String getScreenSize() {
		return ScreenSize;
	}

	public int getUserId() {
		return UserId;
	}

	public String getUserSessionId() {
		return UserSessionId;
	}

	public int getUserTypeId() {
		return UserTypeId;
	}

	public void setAccessDate(String accessDate) {
		AccessDate = accessDate;
	}

	public void setActionName(String actionName) {
		ActionName = actionName;
	}

	public void setDeviceBrand(String deviceBrand) {
		DeviceBrand = deviceBrand;
	}

	public void setDeviceVerion(String deviceVerion) {
		DeviceVerion = deviceVerion;
	}

	public void setGPS(String gPS) {
		GPS = gPS;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setNetworkType(String networkType) {
		NetworkType = networkType;
	}

	public void setProductTypeId(int productTypeId) {
		ProductTypeId = productTypeId;
	}

	public void setRequestFromTypeId(int requestFromTypeId) {
		RequestFromTypeId = requestFromTypeId;
	}

	public void setScreenSize(String screenSize) {
		ScreenSize = screenSize;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}

	public void setUserSessionId(String userSessionId) {
		UserSessionId = userSessionId;
	}

	public void setUserTypeId(int userTypeId) {
		UserTypeId = userTypeId;
	}

}
