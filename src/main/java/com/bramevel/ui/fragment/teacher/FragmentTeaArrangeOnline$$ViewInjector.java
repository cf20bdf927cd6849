/*
 * Binds the fragment's five view fields from the inflated source. inject looks up each id as a
 * required view and casts it to the field's type, and reset nulls the same five fields so the
 * fragment drops its view references. inject must run before any of these fields are read, and a
 * missing id makes findRequiredView throw rather than leave a field null.
 */
package com.bramevel.ui.fragment.teacher;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.ui.view.swipe.PtrSwipeRecyclerView;

public class FragmentTeaArrangeOnline$$ViewInjector<T extends FragmentTeaArrangeOnline> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.mRecyclerView = (PtrSwipeRecyclerView) finder.castView(finder.findRequiredView(source, R.id.ptr_recycler_view, "field 'mRecyclerView'"), R.id.ptr_recycler_view, "field 'mRecyclerView'");
        target.llNoSet = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_no_set, "field 'llNoSet'"), R.id.ll_no_set, "field 'llNoSet'");
        target.tvAddWeset = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_add_weset, "field 'tvAddWeset'"), R.id.tv_add_weset, "field 'tvAddWeset'");
        target.layoutData = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.layout_data, "field 'layoutData'"), R.id.layout_data, "field 'layoutData'");
        // mBootomView is a plain View, so it needs only the lookup and no cast.
        target.mBootomView = finder.findRequiredView(source, R.id.btn_bottom, "field 'mBootomView'");
    }

    @Override
    public void reset(T target) {
        target.mRecyclerView = null;
        target.llNoSet = null;
        target.tvAddWeset = null;
        target.layoutData = null;
        target.mBootomView = null;
    }
}
