/*
 * Fixes the lecture id at construction; with no getter or setter, only code inside the class or
 * reflection can read it.
 */
package com.bramevel.domain.beans.jsonsend;

/**
 * 删除微课post使用类
 */
public class DeleteMicroVideoPost {

    private int LectureId;

    /**
     * 构造函数
     * @param lectureId 微课id
     */
    public DeleteMicroVideoPost(int lectureId) {
        this.LectureId = lectureId;
    }
}
