package com.bramevel.common.beans;

/**
 * A plain bean for one exercise book entry: version name, cover path, id, name, content, source
 * name and a purchase flag. It holds only getters and setters, with no parcel or database mapping.
 */
public class PublishBook {
	private String BookVersionName;
	private String ExerciseBookCoverPath;
	private int ExerciseBookId;
	private String ExerciseBookName;
	private String Content;
	private boolean IsBuyed;
	private String SourceName;

	public String getBookVersionName() {
		return BookVersionName;
	}

	public String getContent() {
		return Content;
	}

	public String getExerciseBookCoverPath() {
		return ExerciseBookCoverPath;
	}

	public int getExerciseBookId() {
		return ExerciseBookId;
	}

	public String getExerciseBookName() {
		return ExerciseBookName;
	}

	public String getSourceName() {
		return SourceName;
	}

	/**
	 * Defaults to false when setBuyed has never been called.
	 */
	public boolean isBuyed() {
		return IsBuyed;
	}

	public void setBookVersionName(String bookVersionName) {
		BookVersionName = bookVersionName;
	}

	/**
	 * The setter name drops the Is prefix of the field IsBuyed.
	 */
	public void setBuyed(boolean isBuyed) {
		IsBuyed = isBuyed;
	}

	public void setContent(String content) {
		Content = content;
	}

	public void setExerciseBookCoverPath(String exerciseBookCoverPath) {
		ExerciseBookCoverPath = exerciseBookCoverPath;
	}

	public void setExerciseBookId(int exerciseBookId) {
		ExerciseBookId = exerciseBookId;
	}

	public void setExerciseBookName(String exerciseBookName) {
		ExerciseBookName = exerciseBookName;
	}

	public void setSourceName(String sourceName) {
		SourceName = sourceName;
	}
}
