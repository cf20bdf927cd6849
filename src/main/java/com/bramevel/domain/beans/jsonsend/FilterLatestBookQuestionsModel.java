/*
 * Holds the filter for a question list query: course and course mapping ids, a label type, a
 * knowledge id, a question source id, and a self-chapter flag with its section id. It extends no
 * base class, and its setters check nothing.
 */
package com.bramevel.domain.beans.jsonsend;

//过滤错题本的请求类
public class FilterLatestBookQuestionsModel {

    //标签类型
    public static final int BOOK = 1;//1为标签为教材
    public static final int KNOWLEDGE = 2;//2为标签为知识点
    public static final int PHOTO_COLLECTION = 3;//3为标签为拍照收录

    /**
     * ALL and NOTES reuse 1 and 2, the same values as BOOK and KNOWLEDGE, so a stored 1 alone does
     * not show which group the caller meant.
     */
    public static final int ALL = 1;
    public static final int NOTES = 2;

    private int CourseId;
    private int CourseMappingId;
    /**
     * Defaults to 0, which matches none of BOOK, KNOWLEDGE or PHOTO_COLLECTION.
     */
    private int FiltrateLabelId;
    private int KnowledgeId;
    private int QuestionSourceId;
    //我的章节标记
    private boolean isSelfChapter;
    //我的章节班级id
    private int SectionId;


    public int getCourseId() {
        return CourseId;
    }

    public int getCourseMappingId() {
        return CourseMappingId;
    }

    public int getFiltrateLabelId() {
        return FiltrateLabelId;
    }

    public int getKnowledgeId() {
        return KnowledgeId;
    }

    public int getQuestionSourceId() {
        return QuestionSourceId;
    }

    public int getSectionId() {
        return SectionId;
    }

    public boolean isSelfChapter() {
        return isSelfChapter;
    }

    public void setCourseId(int CourseId) {
        this.CourseId = CourseId;
    }

    public void setCourseMappingId(int CourseMappingId) {
        this.CourseMappingId = CourseMappingId;
    }

    public void setFiltrateLabelId(int FiltrateLabelId) {
        this.FiltrateLabelId = FiltrateLabelId;
    }

    public void setKnowledgeId(int KnowledgeId) {
        this.KnowledgeId = KnowledgeId;
    }

    public void setQuestionSourceId(int QuestionSourceId) {
        this.QuestionSourceId = QuestionSourceId;
    }

    public void setSectionId(int sectionId) {
        SectionId = sectionId;
    }

    public void setSelfChapter(boolean selfChapter) {
        isSelfChapter = selfChapter;
    }
}
