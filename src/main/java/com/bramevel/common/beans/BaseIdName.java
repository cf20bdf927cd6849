/*
 * An id and name pair that ORMLite can persist, with a selection flag that is kept only in memory
 * because it has no DatabaseField annotation.
 */
package com.bramevel.common.beans;

import com.j256.ormlite.field.DatabaseField;

public class BaseIdName {
    /**
     * The caller supplies this primary key and it is not generated, so two objects with the same
     * Id map to the same row.
     */
    @DatabaseField(id = true)
    private int Id;
    @DatabaseField
    private String Name;

    private boolean selected;

    public BaseIdName() {
    }

    public BaseIdName(int id, String name) {
        Id = id;
        Name = name;
    }

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
