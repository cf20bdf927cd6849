/*
 * Binds the list, empty-state text, image and container views of the class notice screen into the
 * activity's four fields by id. Clicks on rl_left are routed to back() through a debouncing
 * listener, and reset nulls all four fields.
 */
package com.bramevel.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;

public class ActivityClassNotice$$ViewInjector<T extends ActivityClassNotice> implements butterknife.ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required, so the layout must provide lv_class, tv_null, iv_null and
        // ly_null or injection fails; castView converts each found view to the field's type.
        target.listView = finder.castView(finder.findRequiredView(source, R.id.lv_class, "field 'listView'"), R.id.lv_class, "field 'listView'");
        target.tvNull = finder.castView(finder.findRequiredView(source, R.id.tv_null, "field 'tvNull'"), R.id.tv_null, "field 'tvNull'");
        target.ivNull = finder.castView(finder.findRequiredView(source, R.id.iv_null, "field 'ivNull'"), R.id.iv_null, "field 'ivNull'");
        target.lyNull = finder.castView(finder.findRequiredView(source, R.id.ly_null, "field 'lyNull'"), R.id.ly_null, "field 'lyNull'");
        ((View) finder.findRequiredView(source, R.id.rl_left, "method 'back'")).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View view
                    ) {
                        target.back();
                    }
                });
    }

    @Override
    public void reset(T target) {
        target.listView = null;
        target.tvNull = null;
        target.ivNull = null;
        target.lyNull = null;
    }
}
