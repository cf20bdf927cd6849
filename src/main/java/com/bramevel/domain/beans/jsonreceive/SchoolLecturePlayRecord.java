/*
 * Plain mutable holder for one lecture play entry. It has ten private fields, each read and
 * written only through its own getter and setter, with no checks or derived values. Course,
 * lecture, teacher and submit-type ids and the duration are ints, while the cover URL, lecture
 * name, lecture URL, lecturer and play time are Strings.
 */
package com.bramevel.domain.beans.jsonreceive;

public class SchoolLecturePlayRecord {
	private int CourseId;
	
	private String CoverUrl;
	
	/**
	 * Duration is a bare int with no unit or range enforced here, and it reads as 0 until
	 * setDuration runs.
	 */
	private int Duration;
	
	private int LectureId;
	
	private String LectureName;
	
	private String LectureUrl;
	
	private String Lecturer;
	
	/**
	 * PlayTime is stored as a raw String, and nothing here parses it or checks its format.
	 */
	private String PlayTime;
	
	private int SubmitTypeId;
	
	private int TeacherId;
	
	public int getCourseId() {
		return CourseId;
	}
	public String getCoverUrl() {
		return CoverUrl;
	}
	public int getDuration() {
		return Duration;
	}
	public int getLectureId() {
		return LectureId;
	}
	public String getLectureName() {
		return LectureName;
	}
	public String getLectureUrl() {
		return LectureUrl;
	}
	public String getLecturer() {
		return Lecturer;
	}
	public String getPlayTime() {
		return PlayTime;
	}
	public int getSubmitTypeId() {
		return SubmitTypeId;
	}
	public int getTeacherId() {
		return TeacherId;
	}
	public void setCourseId(int courseId) {
		CourseId = courseId;
	}
	public void setCoverUrl(String coverUrl) {
		CoverUrl = coverUrl;
	}
	public void setDuration(int duration) {
		Duration = duration;
	}
	public void setLectureId(int lectureId) {
		LectureId = lectureId;
	}
	public void setLectureName(String lectureName) {
		LectureName = lectureName;
	}
	public void setLectureUrl(String lectureUrl) {
		LectureUrl = lectureUrl;
	}
	public void setLecturer(String lecturer) {
		Lecturer = lecturer;
	}
	public void setPlayTime(String playTime) {
		PlayTime = playTime;
	}
	public void setSubmitTypeId(int submitTypeId) {
		SubmitTypeId = submitTypeId;
	}
	public void setTeacherId(int teacherId) {
		TeacherId = teacherId;
	}

}
