/*
 * Carries no data, so the type itself is the whole notification.
 */
package com.bramevel.common.event;

/**
 * 发送用户信息更改通知
 */
public class UserInfoUpdateEvent {
    public UserInfoUpdateEvent() {
    }
}
