/*
 * Plain record of one merit entry: its id, its name and a student count, with accessors that store
 * and return values unchanged.
 */
package com.bramevel.domain.beans.jsonreceive;

public class Merit {
    private int MeritId;
    private String MeritName;
    private int StudentCount;

    public int getMeritId() {
        return MeritId;
    }

    public String getMeritName() {
        return MeritName;
    }

    public int getStudentCount() {
        return StudentCount;
    }

    public void setMeritId(int MeritId) {
        this.MeritId = MeritId;
    }

    public void setMeritName(String MeritName) {
        this.MeritName = MeritName;
    }

    public void setStudentCount(int StudentCount) {
        this.StudentCount = StudentCount;
    }
}
