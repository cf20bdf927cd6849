/*
 * Pairs an int behavior type id with a BehaviorData string on top of BaseSend; the string is
 * stored as given, with no parsing.
 */
package com.bramevel.common.beans.jsonsend;

import com.bramevel.domain.beans.jsonsend.BaseSend;

public class UserBehaviorData extends BaseSend {
	private int UserBehaviorTypeId;
	private String BehaviorData;

	public String getBehaviorData() {
		return BehaviorData;
	}

	public int getUserBehaviorTypeId() {
		return UserBehaviorTypeId;
	}

	public void setBehaviorData(String behaviorData) {
		BehaviorData = behaviorData;
	}

	public void setUserBehaviorTypeId(int userBehaviorTypeId) {
		UserBehaviorTypeId = userBehaviorTypeId;
	}

}
