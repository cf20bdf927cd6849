/*
 * Holds two lists of correction results, a filtered list and a full list. Both start empty rather
 * than null.
 */
package com.bramevel.common.beans;

import java.util.ArrayList;
import java.util.List;

public class ResultModel {

	public List<StudentCorrectResultModel> filterResultModel = new ArrayList<StudentCorrectResultModel>();
	public List<StudentCorrectResultModel> resultModel = new ArrayList<StudentCorrectResultModel>();
	
}
