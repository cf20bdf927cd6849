/*
 * Binds the WebView with id webview_clause to ActivityClauseQuestion.webView, throwing if the
 * layout lacks it, and nulls the field on reset.
 */
package com.bramevel.ui.activity.setting;

import android.webkit.WebView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class ActivityClauseQuestion$$ViewInjector<T extends ActivityClauseQuestion>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.webView = (WebView) finder.castView(finder.findRequiredView(source, R.id.webview_clause, "field 'webView'"), R.id.webview_clause, "field 'webView'");
    }

    @Override
    public void reset(T target) {
        target.webView = null;
    }
}
