/*
 * Carries one course mapping id for a book list request; the setter stores any int.
 */
package com.bramevel.domain.beans.jsonsend;

//获得课程对应的教材列表
public class GetCourseMappingBookListModel extends BaseSend {

    private int CourseMappingId;

    public int getCourseMappingId() {
        return CourseMappingId;
    }

    public void setCourseMappingId(int CourseMappingId) {
        this.CourseMappingId = CourseMappingId;
    }
}
