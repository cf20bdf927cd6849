/*
 * Carries an Android SparseArray that maps int keys to lists of CourseMapping, together with an
 * operation type.
 */
package com.bramevel.common.event.course;

import android.util.SparseArray;

import com.bramevel.common.beans.jsonreceive.CourseMapping;

import java.util.List;

public class JudgeBookMapEvent {
    /**
     * Stored and returned as the same reference with no copy, so later changes to the map by
     * either side are shared. SparseArray keeps its int keys in sorted order.
     */
    private SparseArray<List<CourseMapping>> groupBookJudge;
    private int operationType;

    public JudgeBookMapEvent(SparseArray<List<CourseMapping>> groupBookJudge, int operationType) {
        this.groupBookJudge = groupBookJudge;
        this.operationType = operationType;
    }

    public SparseArray<List<CourseMapping>> getGroupBookJudge() {
        return groupBookJudge;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setGroupBookJudge(SparseArray<List<CourseMapping>> groupBookJudge) {
        this.groupBookJudge = groupBookJudge;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }
}
