/*
 * Holds one review entry: classroom id and name, homework id and question id, each with a plain
 * getter and setter. The ids are ints, so an id that is never set reads as 0 rather than null.
 */
package com.bramevel.domain.beans.jsonreceive;

public class ReviewReceiveModel {
    private int ClassRoomId;
    private String ClassRoomName;
    private int HomeWorkId;
    private int QuestionId;

    public int getClassRoomId() {
        return ClassRoomId;
    }

    public String getClassRoomName() {
        return ClassRoomName;
    }

    public int getHomeWorkId() {
        return HomeWorkId;
    }

    public int getQuestionId() {
        return QuestionId;
    }

    public void setClassRoomId(int classRoomId) {
        ClassRoomId = classRoomId;
    }

    public void setClassRoomName(String classRoomName) {
        ClassRoomName = classRoomName;
    }

    public void setHomeWorkId(int homeWorkId) {
        HomeWorkId = homeWorkId;
    }

    public void setQuestionId(int questionId) {
        QuestionId = questionId;
    }
}
