/*
 * Holds per-question status for a student: a collection flag, note text with pictures, tags, an
 * ask status, a linked conversation with its unread count, a subjective answer, a lecture video
 * and a list of per-group statistics. Two getters turn a null string into "".
 * getTopQuestionStatistic reads the statistic of the first list entry. The rest only read and
 * write fields.
 */
package com.bramevel.domain.beans.jsonreceive;

import com.bramevel.common.beans.MicroVideo;
import com.bramevel.common.beans.jsonreceive.PictureInfo;
import com.bramevel.common.beans.jsonreceive.QuestionStatistic;
import com.bramevel.common.beans.jsonreceive.SubjectiveAnswer;
import com.bramevel.domain.beans.TagBase;

import java.util.List;

public class QuestionNoteAndCollectionStatusResultModel extends ApiResult {
	private int StudentExamAskStatus;
	private boolean IsCollected;
	private String QuestionNote;
	private List<TagBase> Tags;
	private List<PictureInfo> NotePicInfos;
	private List<QuestionStatistics> QuestionStatisticsList;
	/**
	 * Conversation id for this question, read together with InteractionUnreadCount.
	 */
	private long InteractionConversationId;
	private int InteractionUnreadCount;
	private SubjectiveAnswer SubjectiveAnswer;

	/**
	 * Statistics for one question group: a result type code, the group id, the student's answer
	 * with its pictures, and a statistic object.
	 */
	public class QuestionStatistics{
		private int CorrectResultType;
		private int QuestionGroupId;
		private String StudentAnswer;
		private List<PictureInfo> Pictures;
		private QuestionStatistic Statistic;

		public int getCorrectResultType() {
			return CorrectResultType;
		}

		public List<PictureInfo> getPictures() {
			return Pictures;
		}

		public int getQuestionGroupId() {
			return QuestionGroupId;
		}

		public QuestionStatistic getStatistic() {
			return Statistic;
		}

		/**
		 * Returns "" instead of null, so callers can show or compare the answer without a null
		 * check.
		 */
		public String getStudentAnswer() {
			return StudentAnswer == null? "" : StudentAnswer;
		}

		public void setCorrectResultType(int correctResultType) {
			CorrectResultType = correctResultType;
		}

		public void setPictures(List<PictureInfo> pictures) {
			Pictures = pictures;
		}

		public void setQuestionGroupId(int questionGroupId) {
			QuestionGroupId = questionGroupId;
		}

		public void setStatistic(QuestionStatistic statistic) {
			Statistic = statistic;
		}

		public void setStudentAnswer(String studentAnswer) {
			StudentAnswer = studentAnswer;
		}
	}

	private MicroVideo Lecture;

	public long getInteractionConversationId() {
		return InteractionConversationId;
	}

	public int getInteractionUnreadCount() {
		return InteractionUnreadCount;
	}

	public boolean getIsCollected() {
		return IsCollected;
	}

	public MicroVideo getLecture() {
		return Lecture;
	}

	public List<PictureInfo> getNotePicInfos() {
		return NotePicInfos;
	}

	/**
	 * Returns "" for a missing note, so a null note and an empty note look the same to callers.
	 */
	public String getQuestionNote() {
		return QuestionNote == null? "" : QuestionNote;
	}

	public List<QuestionStatistics> getQuestionStatisticsList() {
		return QuestionStatisticsList;
	}

	public int getStudentExamAskStatus() {
		return StudentExamAskStatus;
	}

	public SubjectiveAnswer getSubjectiveAnswer() {
		return SubjectiveAnswer;
	}

	public List<TagBase> getTags() {
		return Tags;
	}

	/**
	 * Uses only the first entry. The list must be non-null and non-empty, since get(0) throws
	 * otherwise, and the returned statistic can itself be null.
	 */
	public QuestionStatistic getTopQuestionStatistic(){
		return QuestionStatisticsList.get(0).getStatistic();
	}

	public void setCollected(boolean isCollected) {
		IsCollected = isCollected;
	}

	public void setInteractionConversationId(long interactionConversationId) {
		InteractionConversationId = interactionConversationId;
	}

	public void setInteractionUnreadCount(int interactionUnreadCount) {
		InteractionUnreadCount = interactionUnreadCount;
	}

	public void setLecture(MicroVideo lecture) {
		Lecture = lecture;
	}

	public void setNotePicInfos(List<PictureInfo> notePicInfos) {
		NotePicInfos = notePicInfos;
	}

	public void setQuestionNote(String questionNote) {
		QuestionNote = questionNote;
	}

	public void setQuestionStatisticsList(List<QuestionStatistics> questionStatisticsList) {
		QuestionStatisticsList = questionStatisticsList;
	}

	public void setStudentExamAskStatus(int studentExamAskStatus) {
		StudentExamAskStatus = studentExamAskStatus;
	}

	public void setSubjectiveAnswer(SubjectiveAnswer subjectiveAnswer) {
		SubjectiveAnswer = subjectiveAnswer;
	}

	public void setTags(List<TagBase> tags) {
		Tags = tags;
	}
}
