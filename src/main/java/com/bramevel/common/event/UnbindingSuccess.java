/*
 * Carries no data, so receivers react to its type alone.
 */
package com.bramevel.common.event;

/**
 * desc:    解绑成功event
 */
public class UnbindingSuccess {
    public UnbindingSuccess() {
    }
}
