/*
 * Bundles a course id with two text fields and two lists of integer attachment ids, one tied to
 * the note and one to pictures. Each setter keeps the exact list or string it is given and each
 * getter hands it straight back, so callers share the same list objects.
 */
package com.bramevel.domain.beans.jsonsend;

import java.util.List;

public class SavePhotographCollection extends BaseSend {
    private int CourseId;
    /**
     * Null, not empty, until setNoteAttachmentIds is called.
     */
    private List<Integer> NoteAttachmentIds;
    private String NoteContent;
    private List<Integer> PicAttachmentIds;
    private String ThemeContent;

    public int getCourseId() {
        return this.CourseId;
    }

    public List<Integer> getNoteAttachmentIds() {
        return this.NoteAttachmentIds;
    }

    public String getNoteContent() {
        return this.NoteContent;
    }

    public List<Integer> getPicAttachmentIds() {
        return this.PicAttachmentIds;
    }

    public String getThemeContent() {
        return this.ThemeContent;
    }

    public void setCourseId(int courseId) {
        this.CourseId = courseId;
    }

    public void setNoteAttachmentIds(List<Integer> noteAttachmentIds) {
        this.NoteAttachmentIds = noteAttachmentIds;
    }

    public void setNoteContent(String noteContent) {
        this.NoteContent = noteContent;
    }

    public void setPicAttachmentIds(List<Integer> picAttachmentIds) {
        this.PicAttachmentIds = picAttachmentIds;
    }

    public void setThemeContent(String themeContent) {
        this.ThemeContent = themeContent;
    }
}
