/*
 * Holds a classroom id, a course id, a group id, a group name and a list of student ids for one
 * custom group. Unlike most types in this package, it extends no base type. Every setter stores
 * its value unchecked.
 */
package com.bramevel.domain.beans.jsonsend;

import java.util.List;

public class SaveCustomGroupRequest {
    private int ClassRoomId;
    private int CourseId;
    private int CustomGroupId;
    private String GroupName;
    /**
     * Student ids are kept as the caller's list and are null by default. An empty list or
     * duplicate ids are stored as given.
     */
    private List<Integer> Students;

    public int getClassRoomId() {
        return ClassRoomId;
    }

    public int getCourseId() {
        return CourseId;
    }

    public int getCustomGroupId() {
        return CustomGroupId;
    }

    public String getGroupName() {
        return GroupName;
    }

    public List<Integer> getStudents() {
        return Students;
    }

    public void setClassRoomId(int classRoomId) {
        this.ClassRoomId = classRoomId;
    }

    public void setCourseId(int courseId) {
        this.CourseId = courseId;
    }

    public void setCustomGroupId(int customGroupId) {
        this.CustomGroupId = customGroupId;
    }

    public void setGroupName(String groupName) {
        this.GroupName = groupName;
    }

    public void setStudents(List<Integer> students) {
        this.Students = students;
    }
}
