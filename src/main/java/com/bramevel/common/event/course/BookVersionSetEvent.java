/*
 * Carries the outcome of setting a book version for a course. It holds an operation type, whether
 * the version was set, whether it was null, the course id and whether the book must change. All
 * five values come from the single constructor, and each has a setter.
 */
package com.bramevel.common.event.course;

public class BookVersionSetEvent {

    private int operationType;
    private boolean isSet;
    private int courseId;
    private boolean needChangeBook;
    private boolean isBookVersionNull;

    /**
     * The argument order differs from the field order, and the three booleans are easy to mix up
     * because any order compiles.
     */
    public BookVersionSetEvent( int operationType, boolean isSet,boolean isBookVersionNull, int courseId, boolean needChangeBook) {
        this.operationType = operationType;
        this.isSet = isSet;
        this.courseId = courseId;
        this.needChangeBook= needChangeBook;
        this.isBookVersionNull = isBookVersionNull;
    }

    public int getCourseId() {
        return courseId;
    }
    public boolean getIsSet() {
        return isSet;
    }

    public int getOperationType() {
        return operationType;
    }

    public boolean isBookVersionNull() {
        return isBookVersionNull;
    }

    public boolean isNeedChangeBook() {
        return needChangeBook;
    }

    public void setBookVersionNull(boolean bookVersionNull) {
        isBookVersionNull = bookVersionNull;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setIsSet(boolean isSet) {
        this.isSet = isSet;
    }

    public void setNeedChangeBook(boolean needChangeBook) {
        this.needChangeBook = needChangeBook;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }
}
