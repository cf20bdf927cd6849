/*
 * Contract for request handlers: a tag, a start hook, a raw response callback and a finish hook.
 */
package com.bramevel.common.net;

/**
 * 返回从网络获取的json字符串
 */
public interface BasePresenter {

    String getTag();

    void onResponse(String response);

    void onFinish();

    void start();
}
