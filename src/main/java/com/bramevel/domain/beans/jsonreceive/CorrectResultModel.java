/*
 * Pairs a list of per-question correction results with a list of student PersonInfo entries. The
 * two lists are set and read separately, and nothing here ties their lengths or orders together.
 */
package com.bramevel.domain.beans.jsonreceive;

import com.bramevel.common.beans.PersonInfo;
import com.bramevel.common.beans.jsonreceive.QuestionCorrectResultModels;

import java.util.List;

public class CorrectResultModel {
	
	private List<QuestionCorrectResultModels> QuestionCorrectResults;
	private List<PersonInfo> Students;
	
	
	
	public List<QuestionCorrectResultModels> getQuestionCorrectResults() {
		return QuestionCorrectResults;
	}
	public void setQuestionCorrectResults(
			List<QuestionCorrectResultModels> questionCorrectResults) {
		QuestionCorrectResults = questionCorrectResults;
	}
	public List<PersonInfo> getStudents() {
		return Students;
	}
	public void setStudents(List<PersonInfo> students) {
		Students = students;
	}
	
	

}
