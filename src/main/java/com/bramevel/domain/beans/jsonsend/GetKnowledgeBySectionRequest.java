/*
 * Carries a classroom id and a section id on top of BaseSend. Both are ints that default to 0 and
 * are stored without checks.
 */
package com.bramevel.domain.beans.jsonsend;

public class GetKnowledgeBySectionRequest extends BaseSend {

    private int ClassRoomId;
    private int SectionId;

    public int getClassRoomId() {
        return ClassRoomId;
    }

    public int getSectionId() {
        return SectionId;
    }

    public void setClassRoomId(int classRoomId) {
        ClassRoomId = classRoomId;
    }

    public void setSectionId(int sectionId) {
        SectionId = sectionId;
    }

}
