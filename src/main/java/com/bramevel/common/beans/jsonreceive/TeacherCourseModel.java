/*
 * Adds a Value list of GetTeacherCourseModel entries to the inherited ApiResult fields; Value
 * stays null until set.
 */
package com.bramevel.common.beans.jsonreceive;

import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.GetTeacherCourseModel;

import java.util.List;

public class TeacherCourseModel extends ApiResult {
	private List<GetTeacherCourseModel> Value;

	public List<GetTeacherCourseModel> getValue() {
		return Value;
	}

	public void setValue(List<GetTeacherCourseModel> value) {
		Value = value;
	}
}
