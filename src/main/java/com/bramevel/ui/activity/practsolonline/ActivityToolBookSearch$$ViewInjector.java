/*
 * Wires ActivityToolBookSearch's views through ButterKnife. inject stores the search field, clear
 * icon, search button, result-count label and empty-state layout in the target. It also sends
 * clicks on the clear icon, the search button and rl_left to clean, search and back. reset nulls
 * the five stored fields; rl_left is used only for its click and is never stored. Every lookup is
 * required, so the layout must contain all six ids.
 */
package com.bramevel.ui.activity.practsolonline;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ActivityToolBookSearch$$ViewInjector<T extends com.bramevel.ui.activity.practsolonline.ActivityToolBookSearch>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.et_search = finder.castView(
                finder.findRequiredView(source, R.id.et_search, "field 'et_search'"),
                R.id.et_search, "field 'et_search'");
        View view;
        // This one lookup fills tv_clean and also receives the click listener.
        view = finder.findRequiredView(source, R.id.tv_clean, "field 'tv_clean' and method 'clean'");
        target.tv_clean = finder.castView(view, R.id.tv_clean, "field 'tv_clean'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clean();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'search'");
        target.tv_search = finder.castView(view, R.id.tv_search, "field 'tv_search'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search();
            }
        });
        target.tv_search_count = finder.castView(
                finder.findRequiredView(source, R.id.tv_search_count, "field 'tv_search_count'"),
                R.id.tv_search_count, "field 'tv_search_count'");
        target.ll_empty = finder.castView(
                finder.findRequiredView(source, R.id.ll_empty, "field 'll_empty'"),
                R.id.ll_empty, "field 'll_empty'");
        // Like the two listeners above, this one ignores rapid repeat taps on the back control.
        view = finder.findRequiredView(source, R.id.rl_left, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.et_search = null;
        target.tv_clean = null;
        target.tv_search = null;
        target.tv_search_count = null;
        target.ll_empty = null;
    }
}
