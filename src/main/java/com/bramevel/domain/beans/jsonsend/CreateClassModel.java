/*
 * Holds the inputs for a class-room create request: a code, a name, an open type and a school id,
 * each set through a plain setter with no checks, plus three int constants.
 */
package com.bramevel.domain.beans.jsonsend;

public class CreateClassModel extends BaseSend {
    public  static final  int OPEN=1;
    public  static final int FORBIDDEN=3;

    public  static final int REQUEST_CODE=2;
    private String ClassRoomCode;
    private String ClassRoomName;

    public String getClassRoomCode() {
        return ClassRoomCode;
    }

    public void setClassRoomCode(String classRoomCode) {
        ClassRoomCode = classRoomCode;
    }

    public String getClassRoomName() {
        return ClassRoomName;
    }

    public void setClassRoomName(String classRoomName) {
        ClassRoomName = classRoomName;
    }

    public int getClassRoomOpenType() {
        return ClassRoomOpenType;
    }

    /**
     * Stores any int; nothing here limits it to OPEN or FORBIDDEN, and an unset model reads 0,
     * which neither constant equals.
     */
    public void setClassRoomOpenType(int classRoomOpenType) {
        ClassRoomOpenType = classRoomOpenType;
    }

    public int getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(int schoolId) {
        SchoolId = schoolId;
    }

    private int ClassRoomOpenType;
    private int SchoolId;
}
