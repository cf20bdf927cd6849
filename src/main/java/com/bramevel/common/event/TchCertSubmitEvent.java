/*
 * Mutable holder for four integer values tied to a teacher certificate submission: three single
 * ints and a list of ints. Each has a plain getter and setter with no validation.
 */
package com.bramevel.common.event;

import java.util.List;

public class TchCertSubmitEvent {
    private int IdPhoto ;
    /**
     * Null until setOtherCertificate runs, and the getter returns the stored list itself rather
     * than a copy.
     */
    private List<Integer> OtherCertificate ;
    private int TeacherCertificate ;
    private int UserPicture ;

    public int getIdPhoto() {
        return IdPhoto;
    }

    public List<Integer> getOtherCertificate() {
        return OtherCertificate;
    }

    public int getTeacherCertificate() {
        return TeacherCertificate;
    }

    public int getUserPicture() {
        return UserPicture;
    }

    public void setIdPhoto(int idPhoto) {
        IdPhoto = idPhoto;
    }

    public void setOtherCertificate(List<Integer> otherCertificate) {
        OtherCertificate = otherCertificate;
    }

    public void setTeacherCertificate(int teacherCertificate) {
        TeacherCertificate = teacherCertificate;
    }

    public void setUserPicture(int userPicture) {
        UserPicture = userPicture;
    }
}
