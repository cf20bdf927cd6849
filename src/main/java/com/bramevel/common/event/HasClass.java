/*
 * Event holding one class count, 0 until setClassNum stores a value.
 */
package com.bramevel.common.event;

/**
 *别人已经离开班级
 */
public class HasClass {
   private int classNum;

    public int getClassNum() {
        return classNum;
    }
    public void setClassNum(int classNum) {
        this.classNum = classNum;
    }
}
