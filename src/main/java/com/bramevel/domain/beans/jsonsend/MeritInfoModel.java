/*
 * Groups a list of student info records under one merit, identified by an int id and a name. It
 * extends no base type. Its list element type comes from the common jsonreceive package, and the
 * setter keeps the caller's list reference.
 */
package com.bramevel.domain.beans.jsonsend;

import com.bramevel.common.beans.jsonreceive.StudentInfoModel;

import java.util.List;

public class MeritInfoModel {
    private int Id;
    private String MeritName;
    private List<StudentInfoModel> StudentInfos;

    public int getId() {
        return Id;
    }

    public String getMeritName() {
        return MeritName;
    }

    public List<StudentInfoModel> getStudentInfos() {
        return StudentInfos;
    }

    public void setId(int id) {
        this.Id = id;
    }

    public void setMeritName(String meritName) {
        this.MeritName = meritName;
    }

    public void setStudentInfos(List<StudentInfoModel> studentInfos) {
        this.StudentInfos = studentInfos;
    }
}
