/*
 * Extends ApiResult with a list of SchoolPersonInfo entries. The field is typed as ArrayList, so
 * the setter needs that concrete type, and the list is null until set.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.ArrayList;

public class SchoolPersonModel extends ApiResult{

	private ArrayList<SchoolPersonInfo> SchoolPersonInfos;

	public ArrayList<SchoolPersonInfo> getSchoolPersonInfos() {
		return SchoolPersonInfos;
	}

	public void setSchoolPersonInfos(ArrayList<SchoolPersonInfo> schoolPersonInfos) {
		SchoolPersonInfos = schoolPersonInfos;
	}
	
	
}
