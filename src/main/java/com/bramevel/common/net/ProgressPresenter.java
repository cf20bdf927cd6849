/*
 * Adds a progress callback reporting value out of total to the presenter contract.
 */
package com.bramevel.common.net;

/**
 * 带进度条的请求接口
 */
public interface ProgressPresenter extends BasePresenter {
    void onProgress(int value, int total);
}
