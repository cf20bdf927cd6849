/*
 * Contract for tagging, showing and dismissing a loading indicator.
 */
package com.bramevel.ui.base;

public interface LoadingIndicator {
    void addTag(String tag);

    void showLoading();

    void dismissLoading();
}
