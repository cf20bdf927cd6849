/*
 * Identifies one selection by book version, classroom, course mapping and section ids. All four
 * are ints that default to 0, and their setters store them unchecked.
 */
package com.bramevel.domain.beans.jsonsend;

public class SaveEvaluationSelectedRequest  extends BaseSend
{
    private int BookVersionId;
    private int ClassRoomId;
    private int CourseMappingId;
    private int SectionId;

    public int getBookVersionId() {
        return BookVersionId;
    }

    public int getClassRoomId() {
        return ClassRoomId;
    }

    public int getCourseMappingId() {
        return CourseMappingId;
    }

    public int getSectionId() {
        return SectionId;
    }

    public void setBookVersionId(int bookVersionId) {
        this.BookVersionId = bookVersionId;
    }

    public void setClassRoomId(int classRoomId) {
        this.ClassRoomId = classRoomId;
    }

    /**
     * This setter assigns the field without this., unlike the others. The effect is the same,
     * because the parameter name differs from the field name in case.
     */
    public void setCourseMappingId(int courseMappingId) {
        CourseMappingId = courseMappingId;
    }

    public void setSectionId(int sectionId) {
        this.SectionId = sectionId;
    }
}
