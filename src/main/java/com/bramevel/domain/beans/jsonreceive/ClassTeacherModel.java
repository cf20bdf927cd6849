/*
 * Carries a list of teacher records for a class, each with an IdNameModel course brief, a
 * head-teacher flag, a Sex int, a UserFace string, a user id and a true name, on top of what
 * ApiResult holds. Value and every record field are plain state, set and read through accessors
 * with no checks or derived values.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class ClassTeacherModel
        extends ApiResult {
    private List<ClassRoomTeacherInfo> Value;

    public List<ClassRoomTeacherInfo> getValue() {
        return this.Value;
    }

    public void setValue(List<ClassRoomTeacherInfo> value) {
        this.Value = value;
    }

    /**
     * A non-static inner class, so each record is bound to an enclosing ClassTeacherModel and must
     * be created through one, as outer.new ClassRoomTeacherInfo().
     */
    public class ClassRoomTeacherInfo {
        private IdNameModel CourseBrief;
        private boolean IsHeadTeacher;
        private int Sex;
        private String UserFace;
        private int UserId;
        private String UserTrueName;

        public IdNameModel getCourseBrief() {
            return this.CourseBrief;
        }

        public boolean getIsHeadTeacher() {
            return this.IsHeadTeacher;
        }

        public int getSex() {
            return this.Sex;
        }

        public String getUserFace() {
            return this.UserFace;
        }

        public int getUserId() {
            return this.UserId;
        }

        public String getUserTrueName() {
            return this.UserTrueName;
        }

        public void setCourseBrief(IdNameModel courseBrief) {
            this.CourseBrief = courseBrief;
        }

        public void setIsHeadTeacher(boolean isHeadTeacher) {
            this.IsHeadTeacher = isHeadTeacher;
        }

        public void setSex(int sex) {
            this.Sex = sex;
        }

        public void setUserFace(String userFace) {
            this.UserFace = userFace;
        }

        public void setUserId(int userId) {
            this.UserId = userId;
        }

        public void setUserTrueName(String userTrueName) {
            this.UserTrueName = userTrueName;
        }
    }
}
