/*
 * Binds an ActivityVideo's web_view and video_view views to its webView and videoView fields, and
 * reset sets both fields back to null.
 */
package com.bramevel.ui.activity;

import android.webkit.WebView;

import butterknife.ButterKnife;

import cn.jzvd.JzvdStd;

import com.bramevel.R;

public class ActivityVideo$$ViewInjector<T extends com.bramevel.ui.activity.ActivityVideo> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the id is absent from the source, so the layout must contain
        // both views.
        target.webView = (WebView) finder.castView(finder.findRequiredView(source, R.id.web_view, "field 'webView'"), R.id.web_view, "field 'webView'");
        target.videoView = (JzvdStd) finder.castView(finder.findRequiredView(source, R.id.video_view, "field 'videoView'"), R.id.video_view, "field 'videoView'");
    }

    @Override
    public void reset(T target) {
        target.webView = null;
        target.videoView = null;
    }
}
