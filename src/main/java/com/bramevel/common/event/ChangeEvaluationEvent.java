/*
 * Event holding one public course id that stays -1 unless a sender assigns it.
 */
package com.bramevel.common.event;

/**
 * 考试详情切换科目 清空已经切换的course
 */
public class ChangeEvaluationEvent {

    public int curCourseId = -1;
}
