/*
 * Data-free signal, so only its type means anything to whoever receives it.
 */
package com.bramevel.common.event;

/**
 * 详细考试列表页面备课版
 */
public class ViewExamList {
    public ViewExamList() {
    }
}
