/*
 * Binds the submit button, result grid and placeholder view of a FragmentPracticeSubmit from a
 * view hierarchy into its fields, and clears them again on reset.
 */
package com.bramevel.ui.fragment.practsolonline;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.ui.view.RefreshButton;

public class FragmentPracticeSubmit$$ViewInjector<T extends FragmentPracticeSubmit> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, naming the quoted field in the message;
    // castView then casts to the field's declared type.
    view = finder.findRequiredView(source, R.id.btn_submitres, "field 'btn_submitres'");
    target.btn_submitres = finder.castView(view, R.id.btn_submitres, "field 'btn_submitres'");
    view = finder.findRequiredView(source, R.id.gv_result, "field 'gv_result'");
    target.gv_result = finder.castView(view, R.id.gv_result, "field 'gv_result'");
    // The placeholder is kept as a plain View, so no cast step is needed.
    view = finder.findRequiredView(source, R.id.v_place_holder, "field 'vPlaceHolder'");
    target.vPlaceHolder = view;
  }

  /**
   * Nulls every bound field so the fragment holds no reference to a discarded view tree.
   */
  @Override public void reset(T target) {
    target.btn_submitres = null;
    target.gv_result = null;
    target.vPlaceHolder = null;
  }
}
