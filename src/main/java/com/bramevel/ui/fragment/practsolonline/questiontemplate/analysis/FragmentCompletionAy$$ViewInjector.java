/*
 * Binds the views of FragmentCompletionAy with ButterKnife. The base injector binds the shared
 * views first, then the required vs_blank_textview stub is set into vsBlankTextView;
 * findRequiredView throws if that id is missing. reset clears the field after the base reset.
 */
package com.bramevel.ui.fragment.practsolonline.questiontemplate.analysis;

import butterknife.ButterKnife;

import com.bramevel.R;

public class FragmentCompletionAy$$ViewInjector<T extends com.bramevel.ui.fragment.practsolonline.questiontemplate.analysis.FragmentCompletionAy> extends com.bramevel.ui.fragment.practsolonline.questiontemplate.analysis.FragmentBaseSingleAy$$ViewInjector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    target.vsBlankTextView = (android.view.ViewStub) finder.castView((android.view.View) finder.findRequiredView(source, R.id.vs_blank_textview, "field 'vsBlankTextView'"), R.id.vs_blank_textview, "field 'vsBlankTextView'");
  }

  @Override
  public void reset(T target) {
    super.reset(target);
    target.vsBlankTextView = null;
  }
}
