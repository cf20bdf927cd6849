/*
 * Looks up six views of ActivityCorrectHomeworkDetail by id in the given source and assigns each
 * to the matching field, cast to that field's type; reset later nulls all six of them.
 */
package com.bramevel.ui.activity.teacher;

import butterknife.ButterKnife;

import com.bramevel.R;

public class ActivityCorrectHomeworkDetail$$ViewInjector<T extends com.bramevel.ui.activity.teacher.ActivityCorrectHomeworkDetail> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails, naming the field, if the layout lacks the id, and castView fails
    // likewise when the view's type does not match the field.
    target.detail = finder.castView(finder.findRequiredView(source, R.id.detail, "field 'detail'"), R.id.detail, "field 'detail'");
    target.dlDrag = finder.castView(finder.findRequiredView(source, R.id.dl_drag, "field 'dlDrag'"), R.id.dl_drag, "field 'dlDrag'");
    target.smoothButton = finder.castView(finder.findRequiredView(source, R.id.btn_backhomework, "field 'smoothButton'"), R.id.btn_backhomework, "field 'smoothButton'");
    target.tvQType = finder.castView(finder.findRequiredView(source, R.id.tv_q_type, "field 'tvQType'"), R.id.tv_q_type, "field 'tvQType'");
    target.tvNowpage = finder.castView(finder.findRequiredView(source, R.id.tv_nowpage, "field 'tvNowpage'"), R.id.tv_nowpage, "field 'tvNowpage'");
    target.tvAllpage = finder.castView(finder.findRequiredView(source, R.id.tv_allpage, "field 'tvAllpage'"), R.id.tv_allpage, "field 'tvAllpage'");
  }

  /**
   * Clears exactly the six fields that inject assigned, so the activity no longer holds references
   * to its views.
   */
  @Override public void reset(T target) {
    target.detail = null;
    target.dlDrag = null;
    target.smoothButton = null;
    target.tvQType = null;
    target.tvNowpage = null;
    target.tvAllpage = null;
  }
}
