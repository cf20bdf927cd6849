/*
 * Holds a student's exam question list and its result statistics, and is also mapped as an ORMLite
 * table. StudentExamId is the primary key column, and the counts, ids, hasResult and
 * resultCorrectType are plain columns. The unannotated fields LastIndex, QuestionDetails and
 * CorrectRateStatisticses are not persisted. The annotated collections are lazy foreign
 * collections that ORMLite loads from child tables. getQuestionDetails links the two forms by
 * building the question list from the stored OptionGroups collection when no list has been set.
 */
package com.bramevel.domain.beans.jsonreceive;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.bramevel.common.beans.jsonreceive.CorrectRateStatistics;
import com.bramevel.common.beans.jsonreceive.QuestionAnswerResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class QuestionListResultModel  extends ApiResult{
	/**
	 * Primary key of the table, so each stored result needs its own StudentExamId.
	 */
	@DatabaseField(id = true)
	private int StudentExamId;
	@DatabaseField
	private int QuesTionNum;
	@DatabaseField
	private int ExerciseID;
	@DatabaseField
	private int CatalogID;
	private int LastIndex;
	private List<QuestionDetail> QuestionDetails;
	/**
	 * Lazy foreign collection of stored questions. Because eager is false, ORMLite reads the child
	 * rows when the collection is iterated, not when this row is loaded.
	 */
	@ForeignCollectionField(eager = false)
	private Collection<QuestionDetail> OptionGroups;
	@ForeignCollectionField(eager = false, foreignFieldName = "questionAnswerResults")
	private Collection<QuestionAnswerResult> questionAnswerResults;
	private List<CorrectRateStatistics> CorrectRateStatisticses;
	/**
	 * These three CorrectRateStatistics collections share one child type. They are told apart by
	 * foreignFieldName, the field in CorrectRateStatistics that points back here: capability,
	 * knowledge or solvingMethord.
	 */
	@ForeignCollectionField(eager = false, foreignFieldName = "capability")
	private Collection<CorrectRateStatistics> correctRateStatisticseCapability;
	@ForeignCollectionField(eager = false, foreignFieldName = "knowledge")
	private Collection<CorrectRateStatistics> correctRateStatisticseLocat;
	@ForeignCollectionField(eager = false, foreignFieldName = "solvingMethord")
	private Collection<CorrectRateStatistics> correctRateStatisticseSolvingMethord;
	@DatabaseField
	private boolean hasResult;
	@DatabaseField
	private int resultCorrectType;

	public int getCatalogID() {
		return CatalogID;
	}

	public Collection<CorrectRateStatistics> getCorrectRateStatisticseCapability() {
		return correctRateStatisticseCapability;
	}

	public Collection<CorrectRateStatistics> getCorrectRateStatisticseLocat() {
		return correctRateStatisticseLocat;
	}

	public Collection<CorrectRateStatistics> getCorrectRateStatisticseSolvingMethord() {
		return correctRateStatisticseSolvingMethord;
	}

	public List<CorrectRateStatistics> getCorrectRateStatisticses() {
		return CorrectRateStatisticses;
	}

	public int getExerciseID() {
		return ExerciseID;
	}

	public int getLastIndex() {
		return LastIndex;
	}

	public Collection<QuestionDetail> getOptionGroups() {
		return OptionGroups;
	}

	public int getQuesTionNum() {
		return QuesTionNum;
	}

	public Collection<QuestionAnswerResult> getQuestionAnswerResults() {
		return questionAnswerResults;
	}

	/**
	 * Returns the list that was set, if any. Otherwise, when OptionGroups exists, copies its items
	 * into a new list once and caches it, so later changes to OptionGroups are not seen. Example:
	 * with no list and three stored option groups, the first call builds a list of three and the
	 * next call returns that same list. When both fields are null it returns null.
	 */
	public List<QuestionDetail> getQuestionDetails() {
		if (QuestionDetails == null && OptionGroups != null){
			QuestionDetails = new ArrayList<QuestionDetail>();
			for (QuestionDetail detail : OptionGroups) {
				QuestionDetails.add(detail);
			}
		}
		return QuestionDetails;
	}

	public int getResultCorrectType() {
		return resultCorrectType;
	}

	public int getStudentExamId() {
		return StudentExamId;
	}

	public boolean isHasResult() {
		return hasResult;
	}

	public void setCatalogID(int catalogID) {
		CatalogID = catalogID;
	}

	public void setCorrectRateStatisticseCapability(
			Collection<CorrectRateStatistics> correctRateStatisticseCapability) {
		this.correctRateStatisticseCapability = correctRateStatisticseCapability;
	}

	public void setCorrectRateStatisticseLocat(
			Collection<CorrectRateStatistics> correctRateStatisticseLocat) {
		this.correctRateStatisticseLocat = correctRateStatisticseLocat;
	}

	public void setCorrectRateStatisticseSolvingMethord(
			Collection<CorrectRateStatistics> correctRateStatisticseSolvingMethord) {
		this.correctRateStatisticseSolvingMethord = correctRateStatisticseSolvingMethord;
	}

	public void setCorrectRateStatisticses(
			List<CorrectRateStatistics> correctRateStatisticses) {
		CorrectRateStatisticses = correctRateStatisticses;
	}

	public void setExerciseID(int exerciseID) {
		ExerciseID = exerciseID;
	}

	public void setHasResult(boolean hasResult) {
		this.hasResult = hasResult;
	}

	public void setLastIndex(int lastIndex) {
		LastIndex = lastIndex;
	}

	public void setOptionGroups(Collection<QuestionDetail> optionGroups) {
		OptionGroups = optionGroups;
	}

	public void setQuesTionNum(int quesTionNum) {
		QuesTionNum = quesTionNum;
	}

	public void setQuestionAnswerResults(
			Collection<QuestionAnswerResult> questionAnswerResults) {
		this.questionAnswerResults = questionAnswerResults;
	}

	public void setQuestionDetails(List<QuestionDetail> questionDetails) {
		QuestionDetails = questionDetails;
	}

	public void setResultCorrectType(int resultCorrectType) {
		this.resultCorrectType = resultCorrectType;
	}

	public void setStudentExamId(int studentExamId) {
		StudentExamId = studentExamId;
	}
}
