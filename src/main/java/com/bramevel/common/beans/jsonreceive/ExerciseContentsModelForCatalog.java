/*
 * Holds catalog data for exercises as an ApiResult: a nested LastSubmitInfo record with a chapter
 * id, chapter name and question id, and an ExerciseRootsForCatalog wrapper whose own getRoots
 * yields the node list.
 */
package com.bramevel.common.beans.jsonreceive;

import com.bramevel.domain.beans.jsonreceive.ApiResult;

public class ExerciseContentsModelForCatalog extends ApiResult {

	private LastSubmitInfo LastSubmitInfo;
	/**
	 * The tree sits one level down, so callers reach the node list through getRoots().getRoots();
	 * either step returns null when its field was never set.
	 */
	private ExerciseRootsForCatalog Roots;

	public LastSubmitInfo getLastSubmitInfo() {
		return LastSubmitInfo;
	}

	public ExerciseRootsForCatalog getRoots() {
		return Roots;
	}

	public void setLastSubmitInfo(LastSubmitInfo lastSubmitInfo) {
		LastSubmitInfo = lastSubmitInfo;
	}

	public void setRoots(ExerciseRootsForCatalog roots) {
		Roots = roots;
	}

	public static class LastSubmitInfo {
		private int ChapterId;
		private String ChapterName;
		private int QuestionId;

		public int getChapterId() {
			return ChapterId;
		}

		public String getChapterName() {
			return ChapterName;
		}

		public int getQuestionId() {
			return QuestionId;
		}

		public void setChapterId(int chapterId) {
			ChapterId = chapterId;
		}

		public void setChapterName(String chapterName) {
			ChapterName = chapterName;
		}

		public void setQuestionId(int questionId) {
			QuestionId = questionId;
		}

	}
}
