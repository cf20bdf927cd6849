/*
 * Carries a student exam id, held as a long rather than an int, with a list of UserExamInfo
 * entries; the list is kept by reference and is null until set.
 */
package com.bramevel.domain.beans.jsonsend;

import com.bramevel.common.beans.jsonsend.UserExamInfo;

import java.util.List;

public class ExamInfoModel extends BaseSend {
    private long StudentExamId;
    private List<UserExamInfo> UserExamInfos;

    public long getStudentExamId() {
        return StudentExamId;
    }

    public List<UserExamInfo> getUserExamInfos() {
        return UserExamInfos;
    }

    public void setStudentExamId(long studentExamId) {
        StudentExamId = studentExamId;
    }

    public void setUserExamInfos(List<UserExamInfo> userExamInfos) {
        UserExamInfos = userExamInfos;
    }
}
