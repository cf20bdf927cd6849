/*
 * Request bean with a list of course ids and a Module number, on top of BaseSend's fields.
 */
package com.bramevel.common.beans.jsonsend;

import com.bramevel.domain.beans.jsonsend.BaseSend;

import java.util.List;

public class GetDefaultBookModel extends BaseSend {
    private List<Integer> CourseIds;
    /**
     * Module starts at 1 rather than 0, so a request built without setModule still carries 1.
     */
    private int Module = 1;

    public List<Integer> getCourseIds() {
        return this.CourseIds;
    }

    public int getModule() {
        return this.Module;
    }

    public void setCourseIds(List<Integer> CourseIds) {
        this.CourseIds = CourseIds;
    }

    public void setModule(int Module) {
        this.Module = Module;
    }
}
