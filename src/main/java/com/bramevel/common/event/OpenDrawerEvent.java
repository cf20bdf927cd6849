/*
 * Bundles an int operation code, a knowledge-page flag and a course data model, plus highlight and
 * offset settings. The three-argument constructor keeps highlight true and offset 0 from the field
 * initializers, while the five-argument one overrides both. Every value stays changeable through
 * setters.
 */
package com.bramevel.common.event;

import com.bramevel.common.beans.jsonreceive.ClassRoomCourseDataModel;

public class OpenDrawerEvent {
    private ClassRoomCourseDataModel courseDataModel;
    /**
     * Stays true unless the five-argument constructor or setHighlight sets it otherwise.
     */
    private boolean highlight = true;
    private boolean isKnowledgePage;
    private int offset = 0;
    /**
     * Opaque int code with no values defined here, so sender and receiver must agree on them.
     */
    private int operationType;

    public OpenDrawerEvent(int operationType, boolean isKnowledgePage, ClassRoomCourseDataModel courseDataModel) {
        this.operationType = operationType;
        this.isKnowledgePage = isKnowledgePage;
        this.courseDataModel = courseDataModel;
    }

    /**
     * For example, highlight false and offset 3 give isHighlight() false and getOffset() 3, where
     * the short form would give true and 0.
     */
    public OpenDrawerEvent(int operationType, boolean isKnowledgePage, ClassRoomCourseDataModel courseDataModel, boolean highlight, int offset) {
        this.operationType = operationType;
        this.isKnowledgePage = isKnowledgePage;
        this.courseDataModel = courseDataModel;
        this.highlight = highlight;
        this.offset = offset;
    }

    public ClassRoomCourseDataModel getCourseDataModel() {
        return this.courseDataModel;
    }

    public int getOffset() {
        return this.offset;
    }

    public int getOperationType() {
        return this.operationType;
    }

    public boolean isHighlight() {
        return this.highlight;
    }

    public boolean isKnowledgePage() {
        return this.isKnowledgePage;
    }

    public void setCourseDataModel(ClassRoomCourseDataModel courseDataModel) {
        this.courseDataModel = courseDataModel;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    public void setKnowledgePage(boolean isKnowledgePage) {
        this.isKnowledgePage = isKnowledgePage;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }
}
