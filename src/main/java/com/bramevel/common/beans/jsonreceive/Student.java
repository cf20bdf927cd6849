/*
 * A student entry with a user id, a name and a selection flag that can be changed after
 * construction.
 */
package com.bramevel.common.beans.jsonreceive;

/**
 * 分组当前之间的学生对象
 * 
 */
public class Student {
	private int StudentUserId;
	private String StudentName;
	private boolean isSelected;

	/**
	 * This constructor leaves isSelected at false, the same as passing false to the three-argument
	 * form.
	 */
	public Student(int studentUserId, String studentName) {
		StudentUserId = studentUserId;
		StudentName = studentName;
	}

	public Student(int studentUserId, String studentName, boolean isSelected) {
		StudentUserId = studentUserId;
		StudentName = studentName;
		this.isSelected = isSelected;
	}

	public String getStudentName() {
		return StudentName;
	}

	public int getStudentUserId() {
		return StudentUserId;
	}

	public boolean isSelected() {
		return isSelected;
	}

	/**
	 * Changes only the flag. Equals is not overridden, so two Student objects with the same id are
	 * still different objects.
	 */
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setStudentName(String studentName) {
		StudentName = studentName;
	}

	public void setStudentUserId(int studentUserId) {
		StudentUserId = studentUserId;
	}

}
