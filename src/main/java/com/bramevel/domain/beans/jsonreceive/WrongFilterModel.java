/*
 * Holds two separate lists of Category, Categories and UserTags, set and read through plain
 * accessors. Both lists stay null until they are set.
 */
package com.bramevel.domain.beans.jsonreceive;

import com.bramevel.common.beans.jsonreceive.Category;

import java.util.List;

public class WrongFilterModel {

    private List<Category> Categories;
    private List<Category> UserTags;

    public void setCategories(List<Category> Categories) {
        this.Categories = Categories;
    }

    public void setUserTags(List<Category> UserTags) {
        this.UserTags = UserTags;
    }

    public List<Category> getCategories() {
        return Categories;
    }

    public List<Category> getUserTags() {
        return UserTags;
    }

}
