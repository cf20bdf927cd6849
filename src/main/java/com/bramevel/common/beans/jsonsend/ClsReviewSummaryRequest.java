/*
 * Request body extending BaseSend that names a classroom id and a list of merit ids. The list is
 * kept by reference, so later changes to it show in the request.
 */
package com.bramevel.common.beans.jsonsend;

import com.bramevel.domain.beans.jsonsend.BaseSend;

import java.util.List;

public class ClsReviewSummaryRequest  extends BaseSend {
	private int          ClassroomId;// 班级ID
	private List<Integer>MeritIds;

	public int getClassroomId() {
		return ClassroomId;
	}

	public List<Integer> getMeritIds() {
		return MeritIds;
	}

	public void setClassroomId(int classroomId) {
		this.ClassroomId = classroomId;
	}

	public void setMeritIds(List<Integer> meritIds) {
		this.MeritIds = meritIds;
	}
}
