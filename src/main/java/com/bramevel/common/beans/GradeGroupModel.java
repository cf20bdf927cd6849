/*
 * Groups a grade's classes, holding the grade id and name, a class type code and a list of
 * ClassRoomTeacherModel entries. The list is null until setClassList is called. getClassList
 * returns the stored list itself, so changes made through the returned list change this object.
 */
package com.bramevel.common.beans;

import com.bramevel.domain.beans.jsonreceive.ClassRoomTeacherModel;

import java.util.List;

public class GradeGroupModel {

    private List<ClassRoomTeacherModel> classList;
    private int classType;
    private int gradeId;
    private String gradeName;

    public List<ClassRoomTeacherModel> getClassList() {
        return classList;
    }

    public int getClassType() {
        return classType;
    }

    public int getGradeId() {
        return gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setClassList(List<ClassRoomTeacherModel> classList) {
        this.classList = classList;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }
}
