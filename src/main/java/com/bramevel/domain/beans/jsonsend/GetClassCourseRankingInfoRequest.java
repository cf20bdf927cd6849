/*
 * Pairs a class-room id with a course id for a ranking request; both are plain ints set without
 * checks and read back unchanged.
 */
package com.bramevel.domain.beans.jsonsend;

/**
 * Json发送 班级课程排名信息请求
 */
public class GetClassCourseRankingInfoRequest extends BaseSend {
    //班级id
    private int ClassRoomId;
    //课程id
    private int CourseId;

    public int getClassRoomId() {
        return ClassRoomId;
    }

    public int getCourseId() {
        return CourseId;
    }

    public void setClassRoomId(int classRoomId) {
        this.ClassRoomId = classRoomId;
    }

    public void setCourseId(int courseId) {
        this.CourseId = courseId;
    }
}
