/*
 * Wraps one int mark, set at construction and read or replaced through getMark and setMark.
 */
package com.bramevel.common.event;

public class QuestionPreviewMark {
    private int Mark;

    public QuestionPreviewMark(int mark) {
        this.Mark = mark;
    }

    public int getMark() {
        return this.Mark;
    }

    public void setMark(int mark) {
        this.Mark = mark;
    }
}
