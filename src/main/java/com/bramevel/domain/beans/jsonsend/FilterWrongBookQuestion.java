/*
 * Holds a course id, collected and offline values kept as ints, and lists of category ids and user
 * tag ids for a question filter; it extends no base class.
 */
package com.bramevel.domain.beans.jsonsend;

import java.util.List;

public class FilterWrongBookQuestion {
    private int CourseId;
    private int IsCollected;
    private int IsOffline;
    /**
     * Both lists are stored and returned by reference and stay null until set, so callers must
     * check for null before iterating.
     */
    private List<Integer> CategoryIds;
    private List<Integer> UserTagIds;

    public List<Integer> getCategoryIds() {
        return CategoryIds;
    }

    public int getCourseId() {
        return CourseId;
    }

    public int getIsCollected() {
        return IsCollected;
    }

    public int getIsOffline() {
        return IsOffline;
    }

    public List<Integer> getUserTagIds() {
        return UserTagIds;
    }

    public void setCategoryIds(List<Integer> categoryIds) {
        CategoryIds = categoryIds;
    }

    public void setCourseId(int courseId) {
        CourseId = courseId;
    }

    public void setIsCollected(int isCollected) {
        IsCollected = isCollected;
    }

    public void setIsOffline(int isOffline) {
        IsOffline = isOffline;
    }

    public void setUserTagIds(List<Integer> userTagIds) {
        UserTagIds = userTagIds;
    }
}
