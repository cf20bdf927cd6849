/*
 * Carries a course id and a list of Image entries; the list is kept by reference, so later edits
 * to it show through the getter.
 */
package com.bramevel.domain.beans.jsonsend;

import java.util.List;

/**
 * 插入文件到数据库参数
 */
public class CreateDocumentSend extends BaseSend {
    private int CourseId;
    private List<Image> Images;

    public int getCourseId() {
        return CourseId;
    }

    public List<Image> getImages() {
        return Images;
    }

    public void setCourseId(int courseId) {
        CourseId = courseId;
    }

    public void setImages(List<Image> images) {
        Images = images;
    }
}
