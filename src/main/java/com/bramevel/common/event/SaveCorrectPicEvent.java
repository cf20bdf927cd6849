/*
 * Mutable holder for the ids and URLs of a picture save: question, option group, student exam and
 * student ids, an "orign" picture id and URL, a current picture id and URL, and a picture index.
 * No constructor sets anything, so the ints start at 0 and the URLs at null, and a sender has to
 * call every setter a receiver depends on.
 */
package com.bramevel.common.event;

public class SaveCorrectPicEvent {
    /**
     * These capitalised fields are reached only through the getters and setters below, which use
     * the usual camel-case names.
     */
    private int QuestionId;
    private int QuestionOptionGroupId;
    private int StudentExamId;
    private int StudentId;
    /**
     * Each id travels with a URL field, and setting one half of a pair never updates the other.
     */
    private int orignPictureId;
    private String orignPictureUrl;
    /**
     * No range is checked, so an unset index and an index of 0 look the same.
     */
    private int picIndex;
    private int pictureId;
    private String pictureUrl;

    public int getOrignPictureId() {
        return this.orignPictureId;
    }

    public String getOrignPictureUrl() {
        return this.orignPictureUrl;
    }

    public int getPicIndex() {
        return this.picIndex;
    }

    public int getPictureId() {
        return this.pictureId;
    }

    public String getPictureUrl() {
        return this.pictureUrl;
    }

    public int getQuestionId() {
        return this.QuestionId;
    }

    public int getQuestionOptionGroupId() {
        return this.QuestionOptionGroupId;
    }

    public int getStudentExamId() {
        return this.StudentExamId;
    }

    public int getStudentId() {
        return this.StudentId;
    }

    public void setOrignPictureId(int orignPictureId) {
        this.orignPictureId = orignPictureId;
    }

    public void setOrignPictureUrl(String orignPictureUrl) {
        this.orignPictureUrl = orignPictureUrl;
    }

    public void setPicIndex(int picIndex) {
        this.picIndex = picIndex;
    }

    public void setPictureId(int pictureId) {
        this.pictureId = pictureId;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setQuestionId(int questionId) {
        this.QuestionId = questionId;
    }

    public void setQuestionOptionGroupId(int questionOptionGroupId) {
        this.QuestionOptionGroupId = questionOptionGroupId;
    }

    public void setStudentExamId(int studentExamId) {
        this.StudentExamId = studentExamId;
    }

    public void setStudentId(int studentId) {
        this.StudentId = studentId;
    }
}
