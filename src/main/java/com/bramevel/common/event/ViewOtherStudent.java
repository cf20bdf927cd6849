/*
 * Empty marker type with no fields, so receivers act on its class alone.
 */
package com.bramevel.common.event;

/**
 * 查看其它学生试卷
 */
public class ViewOtherStudent {
    public ViewOtherStudent() {
    }
}
