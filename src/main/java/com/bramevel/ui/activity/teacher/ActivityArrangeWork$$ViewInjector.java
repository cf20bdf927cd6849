/*
 * Binds four clickable rows of an ActivityArrangeWork layout to that activity's click handlers.
 * inject looks each id up with findRequiredView and attaches a DebouncingOnClickListener that
 * forwards to the matching target method. The target parameter is final so the anonymous listeners
 * can call it later. reset is empty because no view is stored in a field of the target.
 */
package com.bramevel.ui.activity.teacher;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ActivityArrangeWork$$ViewInjector<T extends ActivityArrangeWork> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        ((View) finder.findRequiredView(source, R.id.ll_arr_online_work, "method 'onLlArrOnlineWorkClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLlArrOnlineWorkClicked();
            }
        });
        ((View) finder.findRequiredView(source, R.id.ll_arr_offline_work, "method 'onLlArrOfflineWorkClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLlArrOfflineWorkClicked();
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_level_setting, "method 'onTvLevelSettingClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvLevelSettingClicked();
            }
        });
        ((View) finder.findRequiredView(source, R.id.ll_arr_smart_work, "method 'onLlArrSmartWorkClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLlArrSmartWorkClicked();
            }
        });
    }

    @Override
    public void reset(T target) {
    }
}
