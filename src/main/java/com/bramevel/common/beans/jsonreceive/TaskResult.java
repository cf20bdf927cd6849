/*
 * Plain pair of an int code and a content string, read and written through accessors.
 */
package com.bramevel.common.beans.jsonreceive;

public class TaskResult {
	private int ClassCode;
	private String Content;
	
	public int getClassCode() {
		return ClassCode;
	}
	public String getContent() {
		return Content;
	}
	public void setClassCode(int classCode) {
		ClassCode = classCode;
	}
	public void setContent(String content) {
		Content = content;
	}	
}
