/*
 * Adds one Crid string to BasePageSend; it stays null until set.
 */
package com.bramevel.domain.beans.jsonsend;

public class ExamRecordDetailForTeacherRequest extends BasePageSend {
    private String Crid;

    public String getCrid() {
        return Crid;
    }

    public void setCrid(String crid) {
        Crid = crid;
    }
}
