/*
 * Gathers a course id, a directory type id, an other id, a page index, a page size and a scene
 * type into one request object built on BaseSend. Two named constants, 1 and 2, can also be read
 * through static getters. None of the setters checks its argument against those constants.
 */
package com.bramevel.domain.beans.jsonsend;

public class GetDirectoryExBookListRequest extends BaseSend {

    public static final int MY_EXERCISE_BOOK = 1;//我的练习本
    public static final int INTELLIG_RECOMMEND = 2;//智能组卷
    private int CourseId;
    private int DirectoryTypeId;
    private int OtherId;
    /**
     * PageIndex and PageSize are stored exactly as given, so 0 or negative values pass through
     * unchanged.
     */
    private int PageIndex;
    private int PageSize;
    private int SceneType;

    /**
     * Returns INTELLIG_RECOMMEND, which is 2, and returns it on every call; getMyExerciseBook
     * likewise always returns 1.
     */
    public static int getIntelligentRecommend() {
        return INTELLIG_RECOMMEND;
    }

    public static int getMyExerciseBook() {
        return MY_EXERCISE_BOOK;
    }

    public int getCourseId() {
        return CourseId;
    }

    public int getDirectoryTypeId() {
        return DirectoryTypeId;
    }

    public int getOtherId() {
        return OtherId;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public int getSceneType() {
        return SceneType;
    }

    public void setCourseId(int CourseId) {
        this.CourseId = CourseId;
    }

    public void setDirectoryTypeId(int DirectoryTypeId) {
        this.DirectoryTypeId = DirectoryTypeId;
    }

    public void setOtherId(int OtherId) {
        this.OtherId = OtherId;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public void setSceneType(int SceneType) {
        this.SceneType = SceneType;
    }
}
