/*
 * Names a group and lists its members as integer ids, alongside the group's own id. It is a plain
 * holder with no logic.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class CustomGroup {
    private int CustomGroupId;
    private String GroupName;
    private List<Integer> Students;

    public int getCustomGroupId() {
        return CustomGroupId;
    }

    public String getGroupName() {
        return GroupName;
    }

    /**
     * Elements are boxed Integers, so a null entry throws NullPointerException when unboxed to
     * int.
     */
    public List<Integer> getStudents() {
        return Students;
    }

    public void setCustomGroupId(int CustomGroupId) {
        this.CustomGroupId = CustomGroupId;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public void setStudents(List<Integer> Students) {
        this.Students = Students;
    }
}
