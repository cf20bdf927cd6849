/*
 * Holds a list of StudentExamInfos entries and an IsHaveMoreTask flag. Two static nested classes
 * carry the data. StudentExamInfos describes one entry: course id, start and end times, a separate
 * formatted end time, homework name, question count, status id, student exam id and a link to a
 * ClassRoom. ClassRoom holds only a ClassRoomId. The outer list field has the same name as the
 * nested class it contains.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class StuHomeOnlineExamResult {

	private List<StudentExamInfos> StudentExamInfos;

	private boolean IsHaveMoreTask;

	public static class ClassRoom {

		private int ClassRoomId;

		public int getClassRoomId() {
			return ClassRoomId;
		}

		public void setClassRoomId(int classRoomId) {
			ClassRoomId = classRoomId;
		}

	}

	public static class StudentExamInfos {
		private int CourseId;

		/**
		 * EndDateTime and FormatEndTime are separate Strings. Nothing here derives one from the
		 * other, so setting one leaves the other unchanged.
		 */
		private String EndDateTime;

		private int ExamStatusId;

		private String FormatEndTime;

		private String HomeworkName;

		private int QuestionCount;

		private String StartDateTime;

		private int StudentExamId;

		/**
		 * The field has the same name as its type. Java resolves ClassRoom as the type in
		 * declarations and as this field in expressions, so both compile together. It is null
		 * until setClassRoom runs, so chaining getClassRoom().getClassRoomId() on an unset entry
		 * throws NullPointerException.
		 */
		private ClassRoom ClassRoom;

		public ClassRoom getClassRoom() {
			return ClassRoom;
		}

		public void setClassRoom(ClassRoom classRoom) {
			ClassRoom = classRoom;
		}

		public int getCourseId() {
			return CourseId;
		}

		public void setCourseId(int courseId) {
			CourseId = courseId;
		}

		public String getEndDateTime() {
			return EndDateTime;
		}

		public void setEndDateTime(String endDateTime) {
			EndDateTime = endDateTime;
		}

		public int getExamStatusId() {
			return ExamStatusId;
		}

		public void setExamStatusId(int examStatusId) {
			ExamStatusId = examStatusId;
		}

		public String getFormatEndTime() {
			return FormatEndTime;
		}

		public void setFormatEndTime(String formatEndTime) {
			FormatEndTime = formatEndTime;
		}

		public String getHomeworkName() {
			return HomeworkName;
		}

		public void setHomeworkName(String homeworkName) {
			HomeworkName = homeworkName;
		}

		public int getQuestionCount() {
			return QuestionCount;
		}

		public void setQuestionCount(int questionCount) {
			QuestionCount = questionCount;
		}

		public String getStartDateTime() {
			return StartDateTime;
		}

		public void setStartDateTime(String startDateTime) {
			StartDateTime = startDateTime;
		}

		public int getStudentExamId() {
			return StudentExamId;
		}

		public void setStudentExamId(int studentExamId) {
			StudentExamId = studentExamId;
		}

	}

	public List<StudentExamInfos> getStudentExamInfos() {
		return StudentExamInfos;
	}

	/**
	 * isHaveMoreTask and setHaveMoreTask drop the Is prefix of IsHaveMoreTask.
	 */
	public boolean isHaveMoreTask() {
		return IsHaveMoreTask;
	}

	public void setHaveMoreTask(boolean haveMoreTask) {
		IsHaveMoreTask = haveMoreTask;
	}

	public void setStudentExamInfos(List<StudentExamInfos> studentExamInfos) {
		StudentExamInfos = studentExamInfos;
	}

}
