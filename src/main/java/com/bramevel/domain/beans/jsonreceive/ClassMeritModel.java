/*
 * Describes one class room by id and name, with its total student count and a list of Merit
 * entries. The count is a separate field, so nothing here ties it to the list size; for example,
 * an empty Merits list can sit beside a TotalStudentCount of 30.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class ClassMeritModel {
    private int ClassRoomId;

    private String ClassRoomName;

    private List<Merit> Merits;
    private int TotalStudentCount;

    public int getClassRoomId() {
        return ClassRoomId;
    }

    public String getClassRoomName() {
        return ClassRoomName;
    }

    public List<Merit> getMerits() {
        return Merits;
    }

    public int getTotalStudentCount() {
        return TotalStudentCount;
    }

    public void setClassRoomId(int classRoomId) {
        ClassRoomId = classRoomId;
    }

    public void setClassRoomName(String classRoomName) {
        ClassRoomName = classRoomName;
    }

    public void setMerits(List<Merit> merits) {
        Merits = merits;
    }

    public void setTotalStudentCount(int totalStudentCount) {
        TotalStudentCount = totalStudentCount;
    }
}
