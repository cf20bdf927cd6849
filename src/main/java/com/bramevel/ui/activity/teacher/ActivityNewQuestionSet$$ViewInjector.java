/*
 * Binds ActivityNewQuestionSet's annotated views and click handlers. inject looks up each required
 * view by id in the source, casts it into the matching target field, and attaches debounced click
 * listeners that call previewSet and collectSet. reset clears the four view fields.
 */
package com.bramevel.ui.activity.teacher;

import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;

public class ActivityNewQuestionSet$$ViewInjector<T extends ActivityNewQuestionSet>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the binding in the error ButterKnife raises when the id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.indicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.new_viewpager, "field 'pager'");
    target.pager = finder.castView(view, R.id.new_viewpager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.tv_set_num, "field 'tvSetNum'");
    target.tvSetNum = finder.castView(view, R.id.tv_set_num, "field 'tvSetNum'");
    view = finder.findRequiredView(source, R.id.tv_arrange_preview, "field 'tvArrangePreview' and method 'previewSet'");
    target.tvArrangePreview = finder.castView(view, R.id.tv_arrange_preview, "field 'tvArrangePreview'");
    // The listener goes on the same view just stored in tvArrangePreview, so disabling that field
    // also blocks previewSet.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.previewSet();
        }
      });
    // This view is looked up only for its click handler; no field keeps it, and reset has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.iv_collectset, "method 'collectSet'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.collectSet();
        }
      });
  }

  @Override public void reset(T target) {
    target.magicIndicator = null;
    target.pager = null;
    target.tvSetNum = null;
    target.tvArrangePreview = null;
  }
}
