/*
 * One named statistic with a correct rate and an annotation, stored as an ORMLite row. It can hang
 * from a QuestionListResultModel through one of three foreign fields (capability, knowledge,
 * solvingMethord), or from a StudentExamResult through the three parallel st* fields. Each of the
 * six is its own foreign column. The row key is idLocat, generated on insert, while Id is an
 * ordinary stored column.
 */
package com.bramevel.common.beans.jsonreceive;

import com.j256.ormlite.field.DatabaseField;
import com.bramevel.common.beans.StudentExamResult;
import com.bramevel.domain.beans.jsonreceive.QuestionListResultModel;

public class CorrectRateStatistics {
	@DatabaseField(foreign = true)
	private QuestionListResultModel capability;

	@DatabaseField
	private int CorrectRate;

	/**
	 * A stored value, not the key. getId reports 100000 whenever it is 0.
	 */
	@DatabaseField
	private int Id;

	@DatabaseField
	private String Name;

	@DatabaseField
	private String Annotation;

	/**
	 * The knowledge link is exposed as getExam and setExam rather than under its own name.
	 */
	@DatabaseField(foreign = true)
	private QuestionListResultModel knowledge;

	@DatabaseField(foreign = true)
	private QuestionListResultModel solvingMethord;

	@DatabaseField(foreign = true)
	private StudentExamResult stcapability;

	@DatabaseField(foreign = true)
	private StudentExamResult stknowledge;
	@DatabaseField(foreign = true)
	private StudentExamResult stsolvingMethord;

	/**
	 * Primary key, assigned by ORMLite when the row is inserted, independent of Id.
	 */
	@DatabaseField(generatedId = true)
	private int idLocat;

	public String getAnnotation() {
		return Annotation;
	}

	public QuestionListResultModel getCapability() {
		return capability;
	}

	public int getCorrectRate() {
		return CorrectRate;
	}

	public QuestionListResultModel getExam() {
		return knowledge;
	}

	public int getId() {
		// Zero counts as unset and is replaced. For example, Id 0 returns 100000 and Id 7 returns
		// 7, so after setId(0) this getter never shows 0.
		return Id == 0 ? 100000 : Id;
	}

	public int getIdLocat() {
		return idLocat;
	}

	public String getName() {
		return Name;
	}

	public QuestionListResultModel getSolvingMethord() {
		return solvingMethord;
	}

	public StudentExamResult getStcapability() {
		return stcapability;
	}

	public StudentExamResult getStknowledge() {
		return stknowledge;
	}

	public StudentExamResult getStsolvingMethord() {
		return stsolvingMethord;
	}

	public void setAnnotation(String annotation) {
		Annotation = annotation;
	}

	public void setCapability(QuestionListResultModel capability) {
		this.capability = capability;
	}

	public void setCorrectRate(int correctRate) {
		CorrectRate = correctRate;
	}

	public void setExam(QuestionListResultModel exam) {
		this.knowledge = exam;
	}

	public void setId(int id) {
		Id = id;
	}

	public void setIdLocat(int idLocat) {
		this.idLocat = idLocat;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setSolvingMethord(QuestionListResultModel solvingMethord) {
		this.solvingMethord = solvingMethord;
	}

	public void setStcapability(StudentExamResult stcapability) {
		this.stcapability = stcapability;
	}

	public void setStknowledge(StudentExamResult stknowledge) {
		this.stknowledge = stknowledge;
	}

	public void setStsolvingMethord(StudentExamResult stsolvingMethord) {
		this.stsolvingMethord = stsolvingMethord;
	}

}
