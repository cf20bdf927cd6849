/*
 * ButterKnife injector for RollListAdapterUserHead$HolderImg. inject finds the required
 * img_preview ImageView and fl_check FrameLayout in the source and assigns them to the holder. It
 * fails with the named field if either is absent or of the wrong type. reset sets both fields back
 * to null.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class RollListAdapterUserHead$HolderImg$$ViewInjector<T extends RollListAdapterUserHead$HolderImg> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_preview, "field 'img_preview'");
        target.img_preview = (ImageView) finder.castView(view, R.id.img_preview, "field 'img_preview'");
        view = finder.findRequiredView(source, R.id.fl_check, "field 'fl_check'");
        target.fl_check = (FrameLayout) finder.castView(view, R.id.fl_check, "field 'fl_check'");
    }

    @Override
    public void reset(T target) {
        target.img_preview = null;
        target.fl_check = null;
    }
}
