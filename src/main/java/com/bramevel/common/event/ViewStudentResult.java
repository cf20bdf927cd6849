/*
 * Holds nothing, so creating and sending an instance is the entire signal.
 */
package com.bramevel.common.event;

/**
 * 查看一个学生的答案
 */
public class ViewStudentResult {
    public ViewStudentResult() {
    }
}
