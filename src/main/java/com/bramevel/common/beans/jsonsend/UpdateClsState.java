/*
 * Holds a classroom id, a status code and a password string on top of BaseSend. ClassRoomStatus is
 * a bare int with no declared values, and the password is stored exactly as given.
 */
package com.bramevel.common.beans.jsonsend;

import com.bramevel.domain.beans.jsonsend.BaseSend;

public class UpdateClsState extends BaseSend {

	private int ClassRoomId;
	private String Password;
	private int ClassRoomStatus;

	public int getClassRoomId() {
		return ClassRoomId;
	}

	public int getClassRoomStatus() {
		return ClassRoomStatus;
	}

	public String getPassword() {
		return Password;
	}

	public void setClassRoomId(int classRoomId) {
		ClassRoomId = classRoomId;
	}

	public void setClassRoomStatus(int classRoomStatus) {
		ClassRoomStatus = classRoomStatus;
	}

	public void setPassword(String password) {
		Password = password;
	}

}
