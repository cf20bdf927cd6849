/*
 * Extends BasePageSend with grade ids, book version ids, a keyword, a course id and a search type
 * for an exercise book list query; the two id lists are kept by reference.
 */
package com.bramevel.domain.beans.jsonsend;

import java.util.List;

public class ExBookListSend extends BasePageSend {

    //刷选类型：模糊搜索；精确筛选
    public static final int FUZZY=0;
    public static final int PRECISE=1;


    private List<Integer> GradeIds;
    private List<Integer> BookVersionIds;
    private String Keyword;
    private int CourseId;
    /**
     * Defaults to 0, which equals FUZZY, so a request whose setSearchType is never called is a
     * fuzzy search; setSearchType stores any int without checking it against FUZZY or PRECISE.
     */
    private int SearchType;

    public List<Integer> getBookVersionIds() {
        return BookVersionIds;
    }

    public int getCourseId() {
        return CourseId;
    }

    public List<Integer> getGradeIds() {
        return GradeIds;
    }

    public String getKeyword() {
        return Keyword;
    }

    public void setBookVersionIds(List<Integer> BookVersionIds) {
        this.BookVersionIds = BookVersionIds;
    }

    public void setCourseId(int CourseId) {
        this.CourseId = CourseId;
    }

    public void setGradeIds(List<Integer> GradeIds) {
        this.GradeIds = GradeIds;
    }

    public void setKeyword(String Keyword) {
        this.Keyword = Keyword;
    }


    public int getSearchType() {
        return SearchType;
    }

    /**
     * 设置筛选类型，FUZZY:模糊搜索， PRECISE：精确筛选
     * @param searchType 筛选类型，FUZZY:模糊搜索， PRECISE：精确筛选
     */
    public void setSearchType(int searchType) {
        this.SearchType = searchType;
    }
}
