/*
 * Describes one course by its code, id, name, type id and type name, as a plain holder with no
 * logic.
 */
package com.bramevel.common.beans.jsonreceive;

public class AllCourse {

    private String CourseCode;
    private int CourseId;
    private String CourseName;
    private int CourseTypeId;
    private String CourseTypeName;

    public String getCourseCode() {
        return CourseCode;
    }

    public int getCourseId() {
        return CourseId;
    }

    public String getCourseName() {
        return CourseName;
    }

    public int getCourseTypeId() {
        return CourseTypeId;
    }

    public String getCourseTypeName() {
        return CourseTypeName;
    }

    /**
     * The setter parameters share the field names, so the this. prefix is what makes each
     * assignment reach the field rather than the parameter.
     */
    public void setCourseCode(String CourseCode) {
        this.CourseCode = CourseCode;
    }

    public void setCourseId(int CourseId) {
        this.CourseId = CourseId;
    }

    public void setCourseName(String CourseName) {
        this.CourseName = CourseName;
    }

    public void setCourseTypeId(int CourseTypeId) {
        this.CourseTypeId = CourseTypeId;
    }

    public void setCourseTypeName(String CourseTypeName) {
        this.CourseTypeName = CourseTypeName;
    }
}
