package com.bramevel.ui.view.card4tools;

import android.view.View;

/**
 * Both methods get progress from 0 to 1 from the view's animator, and transformFront gets it after
 * the interpolator.
 */
public interface PageTransformer {
    /**
     * 切换View到前台（被点击）时的属性变化
     * @param v
     * @param progress 进度
     * @param width
     * @param height
     */
    void transformFront(View v, float progress, int width, int height);
    
    /**
     * 切换View到后台（被点击）时的属性变化
     * @param v
     * @param progress 进度
     * @param width
     * @param height
     */
    void transformBack(View v, float progress, int width, int height);
}
