/*
 * Binds the grade name text and the selection marker of a grade row by id; vSelected is a plain
 * View, so it is stored without a cast, and reset clears both fields.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class GradeAdapter$ViewHolder$$ViewInjector<T extends GradeAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.tvGradeName = finder.castView(finder.findRequiredView(source, R.id.tv_gradeName, "field 'tvGradeName'"), R.id.tv_gradeName, "field 'tvGradeName'");
        target.vSelected = finder.findRequiredView(source, R.id.v_selected, "field 'vSelected'");
    }

    @Override
    public void reset(T target) {
        target.tvGradeName = null;
        target.vSelected = null;
    }
}
