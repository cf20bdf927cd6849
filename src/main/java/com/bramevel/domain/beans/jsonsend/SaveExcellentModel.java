/*
 * Carries the data for one classroom exam: classroom id, exam id and name, content text, an
 * excellent id, an offline flag stored as an int, and a list of student entries. Values go in
 * through setters and come back through getters with no checks, so unset ints read 0 and unset
 * references read null.
 */
package com.bramevel.domain.beans.jsonsend;

import java.util.List;

public class SaveExcellentModel extends BaseSend {
	private int ClassRoomId;
	private String Content;
	private int ExamId;
	private String ExamName;
	private int ExcellentId;
	private int IsOffline;
	/**
	 * Holds the caller's list itself, not a copy, so edits made to that list after setStudents
	 * still show here.
	 */
	private List<Type> Students;

	public int getClassRoomId() {
		return this.ClassRoomId;
	}

	public String getContent() {
		return this.Content;
	}

	public int getExamId() {
		return this.ExamId;
	}

	public String getExamName() {
		return this.ExamName;
	}

	public int getExcellentId() {
		return this.ExcellentId;
	}

	public int getIsOffline() {
		return this.IsOffline;
	}

	public List<Type> getStudents() {
		return this.Students;
	}

	public void setClassRoomId(int classRoomId) {
		this.ClassRoomId = classRoomId;
	}

	public void setContent(String content) {
		this.Content = content;
	}

	public void setExamId(int examId) {
		this.ExamId = examId;
	}

	public void setExamName(String examName) {
		this.ExamName = examName;
	}

	public void setExcellentId(int excellentId) {
		this.ExcellentId = excellentId;
	}

	public void setIsOffline(int isOffline) {
		this.IsOffline = isOffline;
	}

	public void setStudents(List<Type> students) {
		this.Students = students;
	}

	/**
	 * Nested static type that pairs a student exam id with a user id for one entry of Students;
	 * both start at 0.
	 */
	public static class Type {
		private int StudentExamId;
		private int UserId;

		public int getStudentExamId() {
			return this.StudentExamId;
		}

		public int getUserId() {
			return this.UserId;
		}

		public void setStudentExamId(int studentExamId) {
			this.StudentExamId = studentExamId;
		}

		public void setUserId(int userId) {
			this.UserId = userId;
		}
	}
}
