/*
 * Holds a list of exam virtual set ids as boxed Integers, which stays null until
 * setExamVirtualSetIds is called.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class AssignHomeworkExamModel{
    private List<Integer> ExamVirtualSetIds;

    public List<Integer> getExamVirtualSetIds() {
        return ExamVirtualSetIds;
    }

    public void setExamVirtualSetIds(List<Integer> examVirtualSetIds) {
        ExamVirtualSetIds = examVirtualSetIds;
    }
}
