/*
 * Pairs a homework lecture id with a public flag.
 */
package com.bramevel.domain.beans.jsonsend;

public class SetPublicPost {
	/**
	 * Named values 1 and 0 for the isPublic argument; the field is a plain int, so other values
	 * are accepted too.
	 */
	public static final int PUBLIC = 1;
	public static final int PRIVATE = 0;
	private int HomeworkLectureId;
	private int IsPublic;

	/**
	 * The only constructor takes both values, so there is no no-argument way to create an
	 * instance.
	 */
	public SetPublicPost(int homeworkLectureId, int isPublic) {
		this.HomeworkLectureId = homeworkLectureId;
		this.IsPublic = isPublic;
	}

	public int getHomeworkLectureId() {
		return this.HomeworkLectureId;
	}

	public int getIsPublic() {
		return this.IsPublic;
	}

	public void setHomeworkLectureId(int homeworkLectureId) {
		this.HomeworkLectureId = homeworkLectureId;
	}

	public void setIsPublic(int isPublic) {
		this.IsPublic = isPublic;
	}

}
