/*
 * Event telling a list whether to load more, with an int type and a simple name string identifying
 * the source; the name has no setter, so it is fixed at construction.
 */
package com.bramevel.common.event;

public class LoadMoreEvent {
    //学吧工具切题拍最新 切题拍章节
    public static  String TOOL_QUESTION_LIST_TYPE = "TOOL_QUESTION_LIST_TYPE";
    public static int TOOL_QUESTION_LIST_NEWEST = 1;
    public static int TOOL_QUESTION_LIST_SECTION = 0;
    /**
     * Stores all three values as given; type is not checked against the two constants above.
     */
    public LoadMoreEvent(boolean isLoadMore,int type,String simpleName) {
        this.isLoadMore = isLoadMore;
        this.type = type;
        this.simpleName = simpleName;
    }
    public int getType() {
        return type;
    }

    public String getSimpleName() {
        return simpleName;
    }

    public boolean getIsLoadMore() {
        return isLoadMore;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    private String simpleName;
    private int type;
    private boolean isLoadMore;
}
