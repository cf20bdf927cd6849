/*
 * Holds the three parameters read from a QR code (class type, exec mode and pid), all as strings.
 */
package com.bramevel.common.beans;

/**
 * QRCode里面的参数。
 */
public class QRCodeResult {

	/** '{"Pid":"5555","ClassType":4,"ExecMode":2}' */
	private String classType;
	/**
	 * Stored as a string even though the sample payload gives ExecMode as a number; callers parse
	 * it if they need an int.
	 */
	private String execMode;
	private String pid;

	public String getClassType() {
		return classType;
	}

	public String getExecMode() {
		return execMode;
	}

	public String getPid() {
		return pid;
	}

	public void setClassType(String classType) {
		this.classType = classType;
	}

	public void setExecMode(String execMode) {
		this.execMode = execMode;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}
}
