/*
 * Wraps a Category for the filter list, fixing its row type once at construction from the category
 * id and carrying a selected flag that starts false.
 */
package com.bramevel.presenter.filter.wrong;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.bramevel.common.beans.jsonreceive.Category;

public class WrongFilterItem implements MultiItemEntity {
    private int itemType;
    private Category category;
    private boolean selected = false;

    public WrongFilterItem(Category category) {
        // a category id of -1 marks a plain text row
        this.itemType = category.getCategoryId() != -1 ? 1 : 0;

        this.category = category;
    }

    public Category getCategory() {
        return category;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
