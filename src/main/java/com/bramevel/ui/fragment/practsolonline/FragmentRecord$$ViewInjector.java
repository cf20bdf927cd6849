/*
 * Binds the three views FragmentRecord uses from an inflated layout and clears them again. inject
 * finds each id with findRequiredView, whose last argument names the field for its error message,
 * and casts the view into the target's field. reset sets the same three fields back to null.
 */
package com.bramevel.ui.fragment.practsolonline;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.ui.view.pulltorefresh.PtrListView;

public class FragmentRecord$$ViewInjector<T extends FragmentRecord> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_practiceHis, "field 'practiceHis'");
    target.practiceHis = finder.castView(view, R.id.lv_practiceHis, "field 'practiceHis'");
    view = finder.findRequiredView(source, R.id.layout_null, "field 'layoutNull'");
    target.layoutNull = finder.castView(view, R.id.layout_null, "field 'layoutNull'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tv_hint'");
    target.tv_hint = finder.castView(view, R.id.tv_hint, "field 'tv_hint'");
  }

  @Override public void reset(T target) {
    target.practiceHis = null;
    target.layoutNull = null;
    target.tv_hint = null;
  }
}
