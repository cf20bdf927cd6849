/*
 * Binds the four views of a grade row to AdapterSelectGrade.ViewHolder and resets them to null.
 * vSelect and vLine are declared as plain View, so they are assigned directly without castView.
 * tvSelect and flSelect go through castView to reach their narrower types.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class AdapterSelectGrade$ViewHolder$$ViewInjector<T extends AdapterSelectGrade.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_select, "field 'tvSelect'");
    target.tvSelect = finder.castView(view, R.id.tv_select, "field 'tvSelect'");
    view = finder.findRequiredView(source, R.id.v_select, "field 'vSelect'");
    target.vSelect = view;
    view = finder.findRequiredView(source, R.id.fl_select, "field 'flSelect'");
    target.flSelect = finder.castView(view, R.id.fl_select, "field 'flSelect'");
    view = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.vLine = view;
  }

  /**
   * Clears all four view references that inject set.
   */
  @Override public void reset(T target) {
    target.tvSelect = null;
    target.vSelect = null;
    target.flSelect = null;
    target.vLine = null;
  }
}
