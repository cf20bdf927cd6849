/*
 * Binds BookVersionSpecifyAdapter.ViewHolder's version image, version name and check view to their
 * ids through Butter Knife's Finder, casting the first two to ImageView and TextView. The reset
 * method sets all three fields to null.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class BookVersionSpecifyAdapter$ViewHolder$$ViewInjector<T extends BookVersionSpecifyAdapter.ViewHolder>
        implements butterknife.ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target,
                                                  Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_book_version, "field 'iv_book_version'");
        target.iv_book_version = (ImageView) finder.castView(view, R.id.iv_book_version, "field 'iv_book_version'");
        view = finder.findRequiredView(source, R.id.tv_version_name, "field 'tv_version_name'");
        target.tv_version_name = (TextView) finder.castView(view, R.id.tv_version_name, "field 'tv_version_name'");
        // v_check is declared as View, so it is assigned without a cast. The adapter only sets its
        // background.
        view = finder.findRequiredView(source, R.id.v_check, "field 'v_check'");
        target.v_check = view;
    }

    @Override public void reset(T target) {
        target.iv_book_version = null;
        target.tv_version_name = null;
        target.v_check = null;
    }
}
