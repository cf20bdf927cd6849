/*
 * Binds the gv_roll GridView of ActivityClassDyImgGrid by id and clears it on reset.
 */
package com.bramevel.ui.activity.clspace;

import android.widget.GridView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class ActivityClassDyImgGrid$$ViewInjector<T extends ActivityClassDyImgGrid> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Fails with the quoted field name if the layout lacks gv_roll.
        target.gv_roll = (GridView) finder.castView(finder.findRequiredView(source, R.id.gv_roll, "field 'gv_roll'"), R.id.gv_roll, "field 'gv_roll'");
    }

    @Override
    public void reset(T target) {
        target.gv_roll = null;
    }
}
