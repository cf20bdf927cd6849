/*
 * Stores a user's per-exam correct-rate statistics as an ORMLite entity that also extends
 * ApiResult. The statistics are split into capability, knowledge and solving-method groups. All
 * three collections hold CorrectRateStatistics rows, and each names a different foreign field in
 * that class. One table therefore serves all three groupings, and a row appears in the group whose
 * foreign field points at this record.
 */
package com.bramevel.common.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.bramevel.common.beans.jsonreceive.CorrectRateStatistics;
import com.bramevel.domain.beans.jsonreceive.ApiResult;

import java.util.Collection;

public class StudentExamResult extends ApiResult {
	
	/**
	 * Declared lazy, so ORMLite fetches these rows when the collection is iterated, not when this
	 * object is queried; the database must still be open at that point.
	 */
	@ForeignCollectionField(eager = false, foreignFieldName = "stcapability")
	private Collection<CorrectRateStatistics> CapabilityCorrectRateStatisticses;

	@DatabaseField
	private int ExamID;
	
	@ForeignCollectionField(eager = false, foreignFieldName = "stknowledge")
	private Collection<CorrectRateStatistics> KnowledgeCorrectRateStatisticses;

	/**
	 * Assigned by ORMLite on insert; the foreign fields in CorrectRateStatistics refer back to
	 * this key.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	
	/**
	 * foreignFieldName must match the field name in CorrectRateStatistics exactly, spelling
	 * included, or ORMLite cannot build the collection.
	 */
	@ForeignCollectionField(eager = false, foreignFieldName = "stsolvingMethord")
	private Collection<CorrectRateStatistics> SolvingMethordCorrectRateStatisticses;
	
	@DatabaseField
	private int UserID;

	public Collection<CorrectRateStatistics> getCapabilityCorrectRateStatisticses() {
		return CapabilityCorrectRateStatisticses;
	}

	public int getExamID() {
		return ExamID;
	}

	public Collection<CorrectRateStatistics> getKnowledgeCorrectRateStatisticses() {
		return KnowledgeCorrectRateStatisticses;
	}

	public Collection<CorrectRateStatistics> getSolvingMethordCorrectRateStatisticses() {
		return SolvingMethordCorrectRateStatisticses;
	}

	public int getUserID() {
		return UserID;
	}

	public void setCapabilityCorrectRateStatisticses(
			Collection<CorrectRateStatistics> capabilityCorrectRateStatisticses) {
		CapabilityCorrectRateStatisticses = capabilityCorrectRateStatisticses;
	}

	public void setExamID(int examID) {
		ExamID = examID;
	}

	public void setKnowledgeCorrectRateStatisticses(
			Collection<CorrectRateStatistics> knowledgeCorrectRateStatisticses) {
		KnowledgeCorrectRateStatisticses = knowledgeCorrectRateStatisticses;
	}

	public void setSolvingMethordCorrectRateStatisticses(
			Collection<CorrectRateStatistics> solvingMethordCorrectRateStatisticses) {
		SolvingMethordCorrectRateStatisticses = solvingMethordCorrectRateStatisticses;
	}

	public void setUserID(int userID) {
		UserID = userID;
	}
	
	
}
