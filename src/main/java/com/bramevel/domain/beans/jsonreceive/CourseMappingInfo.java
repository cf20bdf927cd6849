/*
 * Pairs a list of IdNameModel entries, held in CourseMappingId, with a single int
 * DefaultCourseMappingId. It is a plain holder with no logic.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class CourseMappingInfo {
    private List<IdNameModel> CourseMappingId;
    private int DefaultCourseMappingId;

    public List<IdNameModel> getCourseMappingId() {
        return CourseMappingId;
    }

    /**
     * Nothing here checks that this id appears in the list, and an unset value reads 0.
     */
    public int getDefaultCourseMappingId() {
        return DefaultCourseMappingId;
    }

    public void setCourseMappingId(List<IdNameModel> CourseMappingId) {
        this.CourseMappingId = CourseMappingId;
    }

    public void setDefaultCourseMappingId(int DefaultCourseMappingId) {
        this.DefaultCourseMappingId = DefaultCourseMappingId;
    }
}
