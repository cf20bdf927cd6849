/*
 * Describes one processed document with its name, links, page and status values, its begin, end
 * and creation times kept as strings, its courses, and its questions grouped by course, plus total
 * and wrong question counts. Every member is a plain getter or setter. Lists are stored and
 * returned as the same objects, and nothing checks that the counts agree with the grouped
 * questions.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class ProcessDocumentDetail {
	private String BeginTime;
	private List<Course> Courses;
	private String CreateDateTime;
	/**
	 * The document id is a String here, unlike the int DocumentId in OfflineProgressModel, so
	 * comparing the two needs a conversion.
	 */
	private String DocumentId;
	private String DocumentName;
	private int DocumentPageCount;
	private int DocumentStatus;
	private String DocumentUrl;
	private String EndTime;
	private String PdfUrl;
	private int QuestionCount;
	/**
	 * This field shares its name with the type QuestionsByCourse. Java keeps type and variable
	 * names apart, so the declaration compiles, but inside this class a bare QuestionsByCourse in
	 * an expression means the field.
	 */
	private List<QuestionsByCourse> QuestionsByCourse;

	private int WrongQuestionCount;

	public String getBeginTime() {
		return BeginTime;
	}

	public List<Course> getCourses() {
		return Courses;
	}

	public String getCreateDateTime() {
		return CreateDateTime;
	}

	public String getDocumentId() {
		return DocumentId;
	}

	public String getDocumentName() {
		return DocumentName;
	}

	public int getDocumentPageCount() {
		return DocumentPageCount;
	}

	public int getDocumentStatus() {
		return DocumentStatus;
	}

	public String getDocumentUrl() {
		return DocumentUrl;
	}

	public String getEndTime() {
		return EndTime;
	}

	public String getPdfUrl() {
		return PdfUrl;
	}

	public int getQuestionCount() {
		return QuestionCount;
	}

	public List<QuestionsByCourse> getQuestionsByCourse() {
		return QuestionsByCourse;
	}

	public int getWrongQuestionCount() {
		return WrongQuestionCount;
	}

	public void setBeginTime(String beginTime) {
		BeginTime = beginTime;
	}

	public void setCourses(List<Course> courses) {
		Courses = courses;
	}

	public void setCreateDateTime(String createDateTime) {
		CreateDateTime = createDateTime;
	}

	public void setDocumentId(String documentId) {
		DocumentId = documentId;
	}

	public void setDocumentName(String documentName) {
		DocumentName = documentName;
	}

	public void setDocumentPageCount(int documentPageCount) {
		DocumentPageCount = documentPageCount;
	}

	public void setDocumentStatus(int documentStatus) {
		DocumentStatus = documentStatus;
	}

	public void setDocumentUrl(String documentUrl) {
		DocumentUrl = documentUrl;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public void setPdfUrl(String pdfUrl) {
		PdfUrl = pdfUrl;
	}

	public void setQuestionCount(int questionCount) {
		QuestionCount = questionCount;
	}

	public void setQuestionsByCourse(List<QuestionsByCourse> questionsByCourse) {
		QuestionsByCourse = questionsByCourse;
	}

	public void setWrongQuestionCount(int wrongQuestionCount) {
		WrongQuestionCount = wrongQuestionCount;
	}


}
