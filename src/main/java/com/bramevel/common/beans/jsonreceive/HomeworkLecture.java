/*
 * Describes one lecture attached to homework: ids for course, teacher and lecture, URLs for cover
 * and lecture, creation time, duration, a public flag and a submit type, all set and read without
 * checks.
 */
package com.bramevel.common.beans.jsonreceive;

public class HomeworkLecture {

	private int CourseId;
	private String CoverUrl;
	private String CreateTime;
	/**
	 * Duration is an int with no unit stated here; the class only stores it.
	 */
	private int Duration;
	private int HomeworkLectureId;
	/**
	 * IsPublic is an int, not a boolean, so callers compare its value themselves; getIsPublic and
	 * setIsPublic pass it through unchanged.
	 */
	private int IsPublic;
	private String LectureName;
	private String LectureUrl;
	/**
	 * SubmitTypeId is a raw int code with no named values in this class.
	 */
	private int SubmitTypeId;
	private int TeacherId;
	private String TeacherName;

	public int getCourseId() {
		return CourseId;
	}

	public String getCoverUrl() {
		return CoverUrl;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public int getDuration() {
		return Duration;
	}

	public int getHomeworkLectureId() {
		return HomeworkLectureId;
	}

	public int getIsPublic() {
		return IsPublic;
	}

	public String getLectureName() {
		return LectureName;
	}

	public String getLectureUrl() {
		return LectureUrl;
	}

	public int getSubmitTypeId() {
		return SubmitTypeId;
	}

	public int getTeacherId() {
		return TeacherId;
	}

	public String getTeacherName() {
		return TeacherName;
	}

	public void setCourseId(int courseId) {
		CourseId = courseId;
	}

	public void setCoverUrl(String coverUrl) {
		CoverUrl = coverUrl;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public void setDuration(int duration) {
		Duration = duration;
	}

	public void setHomeworkLectureId(int homeworkLectureId) {
		HomeworkLectureId = homeworkLectureId;
	}

	public void setIsPublic(int isPublic) {
		IsPublic = isPublic;
	}

	public void setLectureName(String lectureName) {
		LectureName = lectureName;
	}

	public void setLectureUrl(String lectureUrl) {
		LectureUrl = lectureUrl;
	}

	public void setSubmitTypeId(int submitTypeId) {
		SubmitTypeId = submitTypeId;
	}

	public void setTeacherId(int teacherId) {
		TeacherId = teacherId;
	}

	public void setTeacherName(String teacherName) {
		TeacherName = teacherName;
	}

}
