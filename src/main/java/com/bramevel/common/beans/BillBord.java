/*
 * ORMLite-mapped notice text for a class, keyed by classId, with a flag that records whether the
 * notice has been read.
 */
package com.bramevel.common.beans;

import com.j256.ormlite.field.DatabaseField;

public class BillBord {

    /**
     * This is the primary key and is also indexed, so each class holds at most one row.
     */
    @DatabaseField(id = true, index = true)
    private int classId;
    @DatabaseField
    private String billBord;
    @DatabaseField
    private boolean isReed;

    public BillBord() {

    }


    public String getBillBord() {
        return billBord;
    }

    public int getClassId() {
        return classId;
    }

    public boolean isRead() {
        return isReed;
    }

    public void setBillBord(String billBord) {
        this.billBord = billBord;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setReed(boolean isReed) {
        this.isReed = isReed;
    }
}
