/*
 * Binds the header row's grade-name TextView into a HeaderViewHolder through ButterKnife's Finder,
 * throwing if the view is absent, and clears that reference again in reset.
 */
package com.bramevel.ui.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class SearchPushClsAdapter$HeaderViewHolder$$ViewInjector<T extends SearchPushClsAdapter.HeaderViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {

        target.tvGradeName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_gradeName, "field 'tvGradeName'"), R.id.tv_gradeName, "field 'tvGradeName'");
    }

    @Override
    public void reset(T target) {
        target.tvGradeName = null;
    }
}
