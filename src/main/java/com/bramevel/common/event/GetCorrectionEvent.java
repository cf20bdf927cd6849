/*
 * Event wrapping a single int UserType given at construction and replaceable by its setter.
 */
package com.bramevel.common.event;

public class GetCorrectionEvent {

	// 应用层事件：批阅 0未点，1赞，2赞又踩，3，踩
	private int UserType;

	public GetCorrectionEvent(int userType) {
		UserType = userType;
	}

	public int getUserType() {
		return UserType;
	}

	public void setUserType(int userType) {
		UserType = userType;
	}

}
