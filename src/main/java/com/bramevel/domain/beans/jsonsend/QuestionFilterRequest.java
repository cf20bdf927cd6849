/*
 * Carries the filters for one question query: book version, keyword, category, level, selected
 * question type, use range, scene type, and page index and size. Every accessor only stores or
 * returns its field, with no validation. Five public FROM_ int constants, valued 1 to 5, are
 * declared alongside. Nothing in this class reads those constants or checks any field against
 * them.
 */
package com.bramevel.domain.beans.jsonsend;

public class QuestionFilterRequest extends BaseSend {
    /**
     * The constants are declared out of numeric order. Sorted, they run 1 knowledge, 2 section, 3
     * collect, 4 search and 5 FROM_EXERCI, with no gaps.
     */
    public static final int FROM_COLLECT = 3;// 收藏
    public static final int FROM_EXERCI = 5;
    public static final int FROM_KNOWLEDGE = 1;// 按照知识点推题
    public static final int FROM_SEARCH = 4;// 搜索
    public static final int FROM_SECTION = 2;// 按照章节推题

    private int BookVersionId;
    private String KeyWord;
    /**
     * The page index and size are stored unchecked, so zero or negative values go through as set.
     * Both default to 0.
     */
    private int PageIndex;
    private int PageSize;
    private int QuestionCategoryId;
    private int QuestionLevelId;
    /**
     * Defaults to 0, which none of the FROM_ constants equals.
     */
    private int SceneType;
    private int SelectQuestionType; // 题目类型
    private int UseRange;

    public int getBookVersionId() {
        return BookVersionId;
    }

    public String getKeyWord() {
        return KeyWord;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public int getQuestionCategoryId() {
        return QuestionCategoryId;
    }

    public int getQuestionLevelId() {
        return QuestionLevelId;
    }

    public int getSceneType() {
        return SceneType;
    }

    public int getSelectQuestionType() {
        return SelectQuestionType;
    }

    public int getUseRange() {
        return UseRange;
    }

    public void setBookVersionId(int bookVersionId) {
        this.BookVersionId = bookVersionId;
    }

    public void setKeyWord(String keyWord) {
        this.KeyWord = keyWord;
    }

    public void setPageIndex(int pageIndex) {
        this.PageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.PageSize = pageSize;
    }

    public void setQuestionCategoryId(int questionCategoryId) {
        this.QuestionCategoryId = questionCategoryId;
    }

    public void setQuestionLevelId(int questionLevelId) {
        this.QuestionLevelId = questionLevelId;
    }

    public void setSceneType(int sceneType) {
        this.SceneType = sceneType;
    }

    public void setSelectQuestionType(int selectQuestionType) {
        this.SelectQuestionType = selectQuestionType;
    }

    public void setUseRange(int useRange) {
        this.UseRange = useRange;
    }
}
