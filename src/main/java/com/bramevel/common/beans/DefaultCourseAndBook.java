/*
 * Pairs a course with a book by id and name. Equality and hashing use only the two ids, so two
 * objects with the same ids but different names are equal. clone copies all four fields into a
 * fresh object.
 */
package com.bramevel.common.beans;

public class DefaultCourseAndBook implements Cloneable {
    private int CourseId;
    private String CourseName;
    private int bookId;
    private String bookName;

    public DefaultCourseAndBook() {

    }

    public DefaultCourseAndBook(int courseId, String courseName) {
        CourseId = courseId;
        CourseName = courseName;
    }

    public DefaultCourseAndBook(int courseId, String courseName, int bookId, String bookName) {
        CourseId = courseId;
        CourseName = courseName;
        this.bookId = bookId;
        this.bookName = bookName;
    }

	@Override
	public DefaultCourseAndBook clone() {
		// This builds a new instance instead of calling super.clone(), so no
		// CloneNotSupportedException can arise.
		return new DefaultCourseAndBook(this.CourseId, this.CourseName, this.bookId, this.bookName);
	}

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public int getCourseId() {
        return CourseId;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setCourseId(int courseId) {
        CourseId = courseId;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
    }

	@Override
	public boolean equals(Object o) {
		// The instanceof check also accepts subclasses, and it returns false when o is null.
		if(o instanceof DefaultCourseAndBook){
			DefaultCourseAndBook book=((DefaultCourseAndBook) o);
			return book.getCourseId()==CourseId&&book.getBookId()==bookId;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// This combines the same two ids that equals compares; for example, course 3 with book 7
		// gives 3*100+7 = 307.
		return CourseId*100+bookId;
	}
}
