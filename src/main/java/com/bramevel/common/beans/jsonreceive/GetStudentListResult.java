/*
 * Wraps the list of Student entries for a student list, storing and returning the list reference
 * it is given.
 */
package com.bramevel.common.beans.jsonreceive;

import java.util.List;

public class GetStudentListResult {

    private List<Student> StudentInfos;

    public List<Student> getStudentInfos() {
        return StudentInfos;
    }

    public void setStudentInfos(List<Student> studentInfos) {
        StudentInfos = studentInfos;
    }

}
