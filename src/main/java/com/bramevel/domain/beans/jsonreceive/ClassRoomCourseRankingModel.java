/*
 * Wraps a single list of StudentRankingInfo entries, which is null until set. Unlike the result
 * models here, it does not extend ApiResult, so it carries no result type or message.
 */
package com.bramevel.domain.beans.jsonreceive;

import com.bramevel.common.beans.jsonreceive.StudentRankingInfo;

import java.util.List;

/**
 *ClassName:ClassRoomCourseRankingModel
 *功能：班级成绩排行
 */
public class ClassRoomCourseRankingModel {
    public List<StudentRankingInfo> getStudentRankingInfos() {
        return StudentRankingInfos;
    }

    public void setStudentRankingInfos(List<StudentRankingInfo> studentRankingInfos) {
        StudentRankingInfos = studentRankingInfos;
    }

    private List<StudentRankingInfo> StudentRankingInfos;
}
