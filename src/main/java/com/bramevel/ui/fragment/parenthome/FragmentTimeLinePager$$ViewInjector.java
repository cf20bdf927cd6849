/*
 * Looks up the fragment's list view and empty-state layout by id in the inflated source, and fails
 * if either is missing. It stores them in the target's fields, and reset clears both again.
 */
package com.bramevel.ui.fragment.parenthome;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.ui.view.pulltorefresh.PtrListView;

public class FragmentTimeLinePager$$ViewInjector<T extends FragmentTimeLinePager> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_timeline, "field 'lv_timeline'");
        target.lv_timeline = (PtrListView) finder.castView(view, R.id.lv_timeline, "field 'lv_timeline'");
        view = finder.findRequiredView(source, R.id.layout_null, "field 'layout_null'");
        target.layout_null = (LinearLayout) finder.castView(view, R.id.layout_null, "field 'layout_null'");
    }

    @Override
    public void reset(T target) {
        // After reset the fragment holds no view references, so any use of these fields afterwards
        // sees null.
        target.lv_timeline = null;
        target.layout_null = null;
    }
}
