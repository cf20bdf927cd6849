/*
 * Binds the settings screen's views and click handlers for ActivitySetting. inject looks up each
 * required view by id in source, casts it and stores it in the matching field of target. It also
 * wires the clear-cache row and the log-out text to target.clearCache and target.outUser through
 * debounced listeners. reset nulls the same six fields. ActivitySetting calls ButterKnife.inject
 * in onCreate and ButterKnife.reset in onDestroy, so the fields hold views only between those two
 * calls.
 */
package com.bramevel.ui.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ActivitySetting$$ViewInjector<T extends ActivitySetting> implements ButterKnife.Injector<T>{
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.setting_block1, "field 'settingBlock1'");
        target.settingBlock1 = finder.castView(view, R.id.setting_block1, "field 'settingBlock1'");
        view = finder.findRequiredView(source, R.id.setting_block2, "field 'settingBlock2'");
        target.settingBlock2 = finder.castView(view, R.id.setting_block2, "field 'settingBlock2'");
        view = finder.findRequiredView(source, R.id.setting_block3, "field 'settingBlock3'");
        target.settingBlock3 = finder.castView(view, R.id.setting_block3, "field 'settingBlock3'");
        view = finder.findRequiredView(source, R.id.tv_cachesize, "field 'tvCachesize'");
        target.tvCachesize = finder.castView(view, R.id.tv_cachesize, "field 'tvCachesize'");
        view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
        target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
        // The clear-cache row is both stored as a field and given a click handler, so one lookup
        // serves both.
        view = finder.findRequiredView(source, R.id.ll_clear_cache, "field 'llClearCche' and method 'clearCache'");
        target.llClearCche = finder.castView(view, R.id.ll_clear_cache, "field 'llClearCche'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clearCache();
            }
        });
        // The log-out text is never stored; it is looked up only to attach the listener, which is
        // why reset does not touch it.
        view = finder.findRequiredView(source, R.id.tv_Out_User, "method 'outUser'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.outUser();
            }
        });
    }

    @Override public void reset(T target) {
        target.settingBlock1 = null;
        target.settingBlock2 = null;
        target.settingBlock3 = null;
        target.tvCachesize = null;
        target.refreshView = null;
        target.llClearCche = null;
    }
}
