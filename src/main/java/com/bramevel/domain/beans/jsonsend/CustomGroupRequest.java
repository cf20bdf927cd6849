/*
 * Wraps a single custom group id; unlike most requests here it extends no base class, so this id
 * is its whole state.
 */
package com.bramevel.domain.beans.jsonsend;

/**
 * 自定义组请求
 */
public class CustomGroupRequest {

    private int CustomGroupId;

    public int getCustomGroupId() {
        return CustomGroupId;
    }

    public void setCustomGroupId(int CustomGroupId) {
        this.CustomGroupId = CustomGroupId;
    }
}
