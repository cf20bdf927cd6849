/*
 * Binds the section name, the no-evaluation label and the icon of ChooseChapterAdapter.ViewHolder
 * to the ids text, tv_no_eva and icon. Binding goes through Butter Knife's Finder, which reports
 * the quoted field when a view is missing. The reset method clears all three fields so the holder
 * keeps no views.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class ChooseChapterAdapter$ViewHolder$$ViewInjector<T extends ChooseChapterAdapter.ViewHolder>
        implements butterknife.ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target,
                                                  Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text, "field 'text'");
        target.text = (TextView) finder.castView(view, R.id.text, "field 'text'");
        view = finder.findRequiredView(source, R.id.tv_no_eva, "field 'tvNoEva'");
        target.tvNoEva = (TextView) finder.castView(view, R.id.tv_no_eva, "field 'tvNoEva'");
        view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
        target.icon = (ImageView) finder.castView(view, R.id.icon, "field 'icon'");
    }

    @Override public void reset(T target) {
        target.text = null;
        target.tvNoEva = null;
        target.icon = null;
    }
}
