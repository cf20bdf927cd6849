/*
 * Fills a ClassSelectAdapter add-class row holder through Butter Knife: inject finds the required
 * add-class layout by id in the source and casts it onto the holder, and reset clears that field
 * back to null.
 */
package com.bramevel.ui.adapter;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bramevel.R;

public class ClassSelectAdapter$ViewAdd$$ViewInjector<T extends ClassSelectAdapter.ViewAdd>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.ll_addClass = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_addClass, "field 'll_addClass'"), R.id.ll_addClass, "field 'll_addClass'");
    }

    @Override
    public void reset(T target) {
        target.ll_addClass = null;
    }
}
