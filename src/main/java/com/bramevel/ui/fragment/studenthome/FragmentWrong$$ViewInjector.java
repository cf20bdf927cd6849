/*
 * Binds the grid view of a FragmentWrong from its layout through ButterKnife's finder, and clears
 * it on reset so the field holds no view once the view is gone.
 */
package com.bramevel.ui.fragment.studenthome;

import android.widget.GridView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class FragmentWrong$$ViewInjector<T extends FragmentWrong> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.gridView = (GridView) finder.castView(finder.findRequiredView(source, R.id.grid_view, "field 'gridView'"), R.id.grid_view, "field 'gridView'");
    }

    @Override
    public void reset(T target) {
        target.gridView = null;
    }
}
