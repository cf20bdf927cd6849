/*
 * Binds the hint views of ActivityHotKnowledgeTopByCourse by id on inject and nulls them on reset.
 * Each lookup throws if the layout lacks the id.
 */
package com.bramevel.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class ActivityHotKnowledgeTopByCourse$$ViewInjector<T extends ActivityHotKnowledgeTopByCourse>
    extends ActivityAllCourse$$ViewInjector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent injector binds the inherited views first.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_main_hint, "field 'tvMainHint'");
    target.tvMainHint = (TextView) finder.castView(view, R.id.tv_main_hint, "field 'tvMainHint'");
    view = finder.findRequiredView(source, R.id.tv_sub_hint, "field 'tvSubHint'");
    target.tvSubHint = (TextView) finder.castView(view, R.id.tv_sub_hint, "field 'tvSubHint'");
  }

  @Override
  public void reset(T target) {
    // The parent clears its own fields before this class clears its two.
    super.reset(target);

    target.tvMainHint = null;
    target.tvSubHint = null;
  }
}
