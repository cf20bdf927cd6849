/*
 * Binds the views of an ActivitySearchClass layout to that activity's fields and connects three
 * clicks to its methods, for ButterKnife to call. inject looks up each id in source through the
 * finder and casts it to the field's type. For clickable ids it also attaches a debounced listener
 * that calls search, back or scanAdd. reset clears the seven view fields again.
 */
package com.bramevel.ui.activity.clspace;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.pinnedheaderlistview.PinnedHeaderListView;

public class ActivitySearchClass$$ViewInjector<T extends ActivitySearchClass>
        implements ButterKnife.Injector<T> {

    /**
     * Every lookup uses findRequiredView, so a layout missing any of these ids fails here, with
     * the quoted field or method description as its message.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.et_search = (EditText) finder.castView(
                finder.findRequiredView(source, R.id.et_search, "field 'et_search'"),
                R.id.et_search, "field 'et_search'");

        // tv_search is both a field and a click target, so the found view is kept in a local to
        // serve both the cast and the listener.
        View tv_search = finder.findRequiredView(source, R.id.tv_search,
                "field 'tv_search' and method 'search'");
        target.tv_search = (TextView) finder.castView(tv_search, R.id.tv_search, "field 'tv_search'");
        tv_search.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.search();
            }
        });
        target.lvClsPush = (PinnedHeaderListView) finder.castView(
                (View) finder
                        .findRequiredView(source, R.id.lv_cls_push, "field 'lvClsPush'"),
                R.id.lv_cls_push, "field 'lvClsPush'");
        target.tvPrompt = (TextView) finder.castView(
                (View) finder
                        .findRequiredView(source, R.id.tv_prompt, "field 'tvPrompt'"),
                R.id.tv_prompt, "field 'tvPrompt'");
        target.rlPushTitle = (RelativeLayout) finder.castView(
                finder.findRequiredView(source, R.id.rl_push_title, "field 'rlPushTitle'"),
                R.id.rl_push_title, "field 'rlPushTitle'");
        // The btn_right id is bound to the field tvRight, whose text and click action the activity
        // sets for teachers.
        target.tvRight = (TextView) finder.castView(
                finder.findRequiredView(source, R.id.btn_right, "field 'tvRight'"),
                R.id.btn_right, "field 'tvRight'");
        target.tvPushTitle = (TextView) finder.castView(
                finder.findRequiredView(source, R.id.tv_push_title, "field 'tvPushTitle'"),
                R.id.tv_push_title, "field 'tvPushTitle'");
        ((View) finder.findRequiredView(source, R.id.rl_left, "method 'back'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    public void doClick(View view) {
                        target.back();
                    }
                });
        ((View) finder.findRequiredView(source, R.id.ll_scan, "method 'scanAdd'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    public void doClick(View view) {
                        target.scanAdd();
                    }
                });
    }

    /**
     * Only the fields are cleared. Listeners set in inject stay on their views, and the rl_left
     * and ll_scan views were never stored in fields.
     */
    @Override
    public void reset(T target) {
        target.et_search = null;
        target.tv_search = null;
        target.lvClsPush = null;
        target.tvPrompt = null;
        target.rlPushTitle = null;
        target.tvRight = null;
        target.tvPushTitle = null;
    }
}
