/*
 * A response wrapping a list of CourseType entries alongside ApiResult's fields. The list is
 * stored and returned as given.
 */
package com.bramevel.common.beans.jsonreceive;

import com.bramevel.domain.beans.jsonreceive.ApiResult;

import java.util.List;

public class CourseTypeModel extends ApiResult {

	private List<CourseType> CourseTypes;

	public List<CourseType> getCourseTypes() {
		return CourseTypes;
	}

	public void setCourseTypes(List<CourseType> courseTypes) {
		CourseTypes = courseTypes;
	}

}
