/*
 * Extends ApiResult with one list of GradeList objects. The field has the same name as its element
 * type, GradeList.
 */
package com.bramevel.domain.beans.jsonreceive;

import com.bramevel.common.beans.jsonreceive.GradeList;

import java.util.List;

public class GradeByUserModel extends ApiResult {
    private List<GradeList> GradeList;

    public List<GradeList> getGradeList() {
        return GradeList;
    }

    public void setGradeList(List<GradeList> gradeList) {
        GradeList = gradeList;
    }
}
