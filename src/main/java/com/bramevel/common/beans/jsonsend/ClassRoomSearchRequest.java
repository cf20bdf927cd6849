/*
 * Describes a classroom search. SearchType picks exact or conditional lookup, SearchValue is the
 * text searched for, and SearchCondition says which field a conditional search matches. It does
 * not extend BaseSend.
 */
package com.bramevel.common.beans.jsonsend;

public class ClassRoomSearchRequest {
    public static final int SEARCHTYPE_EXACT = 1;// 精确查询  代表班级号或者老师或者管理员
    public static final int SEARCHTYPE_CONDITIONAL = 2;// 条件查询

    public static final int SEARCHCONDITION_CLASSNUMBER = 1;// 查询条件为班级号

    public int SearchType;// 1-精确查询，代表班级号或者老师或者管理员;2-条件查询
    public String SearchValue;// 查询条件值
    public int getSearchCondition() {
        return SearchCondition;
    }

    public void setSearchCondition(int searchCondition) {
        SearchCondition = searchCondition;
    }

    /**
     * Only value 1, class number, has a constant. Nothing here ties SearchCondition to SearchType,
     * so callers set the two separately.
     */
    private int SearchCondition;// 查询的条件，1：班级号
    public int getSearchType() {
        return SearchType;
    }

    public void setSearchType(int searchType) {
        SearchType = searchType;
    }

    public String getSearchValue() {
        return SearchValue;
    }

    public void setSearchValue(String searchValue) {
        SearchValue = searchValue;
    }
}
