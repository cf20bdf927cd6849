/*
 * Binds the correction ViewStub on FragmentCorrectionAy on top of the parent injector;
 * super.inject and super.reset run first so inherited fields are handled too.
 */
package com.bramevel.ui.fragment.practsolonline.questiontemplate.analysis;

import android.view.View;
import android.view.ViewStub;

import butterknife.ButterKnife;

import com.bramevel.R;

public class FragmentCorrectionAy$$ViewInjector<T extends FragmentCorrectionAy> extends FragmentMultplyAy$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView throws if the layout lacks this id, so after inject the stub field is set.
    view = finder.findRequiredView(source, R.id.vs_err_correct_textview, "field 'vsErrCorrectView'");
    target.vsErrCorrectView = (ViewStub) finder.castView(view, R.id.vs_err_correct_textview, "field 'vsErrCorrectView'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.vsErrCorrectView = null;
  }
}
