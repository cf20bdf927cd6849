/*
 * Pairs a teacher id and name with the selected flag held by BaseSelected, so a teacher can be
 * handled as a selectable item.
 */
package com.bramevel.domain.beans.jsonreceive;

import com.bramevel.common.beans.BaseSelected;

public class Teacher extends BaseSelected {
    private int TeacherId;

    private String TeacherName;

    /**
     * Passes selected up to BaseSelected first, since the superclass constructor must run before
     * this class assigns its own fields.
     */
    public Teacher(int teacherId, String teacherName, boolean selected) {
        super(selected);
        this.TeacherId = teacherId;
        TeacherName = teacherName;
    }

    public int getTeacherId() {
        return TeacherId;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherId(int teacherId) {
        TeacherId = teacherId;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }
}
