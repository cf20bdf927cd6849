/*
 * Binds the view with id zlv_newest_questions into the fragment's zlvNewestQuestions field,
 * throwing if it is missing, and clears the field on reset.
 */
package com.bramevel.ui.fragment.practsolonline;

import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.ui.view.pulltorefresh.PtrListView;

public class NewestBaseQuestionList$$ViewInjector<T extends NewestBaseQuestionList> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zlv_newest_questions, "field 'zlvNewestQuestions'");
    target.zlvNewestQuestions = finder.castView(view, R.id.zlv_newest_questions, "field 'zlvNewestQuestions'");
  }

  /**
   * Called through ButterKnife.reset when the fragment's view is destroyed.
   */
  @Override public void reset(T target) {
    target.zlvNewestQuestions = null;
  }
}
