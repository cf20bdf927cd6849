/*
 * Binds the three view fields of FragmentShareList by view id and nulls them again.
 * ButterKnife.inject in the fragment's onCreateView runs inject, and ButterKnife.reset in
 * onDestroyView runs reset.
 */
package com.bramevel.ui.fragment.teacher;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.ui.view.swipe.PtrSwipeRecyclerView;

public class FragmentShareList$$ViewInjector<T extends FragmentShareList> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // Each view is required, so a layout without one of these ids makes inject fail with the
        // quoted field name in the error.
        target.mRecyclerView = (PtrSwipeRecyclerView)finder.castView(finder.findRequiredView(source, R.id.ptr_recycler_view, "field 'mRecyclerView'"), R.id.ptr_recycler_view, "field 'mRecyclerView'");
        target.mBottomView = finder.findRequiredView(source, R.id.btn_bottom, "field 'mBottomView'");
        target.mNoSetView = finder.findRequiredView(source, R.id.ll_no_set, "field 'mNoSetView'");
    }

    @Override
    public void reset(T target) {
        target.mRecyclerView = null;
        target.mBottomView = null;
        target.mNoSetView = null;
    }
}
