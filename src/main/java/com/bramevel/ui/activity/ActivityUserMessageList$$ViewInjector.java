/*
 * Binds the views of an ActivityUserMessageList to its fields and wires three click handlers.
 * inject looks up each required view by resource id in the source, casts it and stores it on the
 * target. For tv_all, tv_read and tv_delete, that same view also gets a DebouncingOnClickListener
 * that forwards to clickAll, clickRead or clickDelete. reset sets all five view fields back to
 * null, so it belongs after inject once the views are no longer used.
 */
package com.bramevel.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.swipe.PtrSwipeRecyclerView;

public class ActivityUserMessageList$$ViewInjector<T extends ActivityUserMessageList> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.ptrRecyclerView = (PtrSwipeRecyclerView) finder.castView(finder.findRequiredView(source, R.id.ptr_recycler_view, "field 'ptrRecyclerView'"), R.id.ptr_recycler_view, "field 'ptrRecyclerView'");
        target.ll_control = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_control, "field 'll_control'"), R.id.ll_control, "field 'll_control'");
        View view;
        // The description names both the field and the method, so a failed lookup reports both
        // bindings that depend on this id.
        view = finder.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'clickAll'");
        target.tv_all = (TextView) finder.castView(view, R.id.tv_all, "field 'tv_all'");
        // The listener goes on the found view itself, so the handler works even if the field is
        // reassigned later.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.clickAll();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_read, "field 'tv_read' and method 'clickRead'");
        target.tv_read = (TextView) finder.castView(view, R.id.tv_read, "field 'tv_read'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.clickRead();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'clickDelete'");
        target.tv_delete = (TextView) finder.castView(view, R.id.tv_delete, "field 'tv_delete'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.clickDelete();
            }
        });
    }

    /**
     * Only clears field references; the click listeners set in inject stay on the views.
     */
    @Override
    public void reset(T target) {
        target.ptrRecyclerView = null;
        target.ll_control = null;
        target.tv_all = null;
        target.tv_read = null;
        target.tv_delete = null;
    }
}
