/*
 * Carries a list of lecture ids. The setter keeps the caller's list reference, and the field is
 * null by default.
 */
package com.bramevel.domain.beans.jsonsend;

import java.util.List;

public class LectureInfoSend  extends BaseSend
{
    private List<Integer> LectureIds;

    public List<Integer> getLectureIds() {
        return LectureIds;
    }

    public void setLectureIds(List<Integer> lectureIds) {
        LectureIds = lectureIds;
    }
}
