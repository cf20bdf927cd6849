/*
 * Describes a jump to teacher question selection for a course, made either from a course id and an
 * origin tag or from an explicit list of question-section pairs. Both constructors set the course
 * mapping id. The self-chapter flag, section id and belong value change only through setters and
 * default to false, 0 and an empty string.
 */
package com.bramevel.common.event;

import com.bramevel.domain.beans.jsonreceive.QuestionIdSectionIdList;

import java.util.ArrayList;

/**
 * 针对错题的老师选题跳转
 * 方法重载，一个是单个 一个是选中的
 */
public class WrongListSkip {

    /* 是否为自定义教辅 */
    private boolean IsSelfChapter;
    /* 课程mapping的id */
    private int CourseMappingId;
    /* QuestionId 对应的sectionId*/
    private int sectionId;
    /* 单个跳转的题Id（错题无，知识跳转本章有） */
    private ArrayList<QuestionIdSectionIdList> QuestionIdList;
    /* 跳转的来处标记（课本选题跳转要用） */
    private String tag = "";
    /* 归属Id */
    private String belong = "";

    /**
     * Leaves QuestionIdList null, so getQuestionIdList returns null unless setQuestionIdList is
     * called later.
     */
    public WrongListSkip(int courseId, String tag) {
        CourseMappingId = courseId;
        this.tag = tag;
    }

    /**
     * Keeps tag and belong at their empty-string defaults, and stores the list as given rather
     * than copying it.
     */
    public WrongListSkip(ArrayList<QuestionIdSectionIdList> questionIdList, int courseId) {
        QuestionIdList = questionIdList;
        CourseMappingId = courseId;
    }

    public int getCourseMappingId() {
        return CourseMappingId;
    }

    public boolean isSelfChapter() {
        return IsSelfChapter;
    }

    public String getTag() {
        return tag;
    }

    public int getSectionId() {
        return sectionId;
    }

    public String getBelong() {
        return belong;
    }

    public void setBelong(String belong) {
        this.belong = belong;
    }

    public void setCourseMappingId(int courseId) {
        CourseMappingId = courseId;
    }

    public void setQuestionIdList(ArrayList<QuestionIdSectionIdList> questionIdList) {
        QuestionIdList = questionIdList;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public void setSelfChapter(boolean isSelfChapter) {
        IsSelfChapter = isSelfChapter;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public ArrayList<QuestionIdSectionIdList> getQuestionIdList() {
        return QuestionIdList;
    }
}
