/*
 * Binds the six views of the set-selection screen into the activity's fields and clears them
 * again. inject looks up each view by its layout id in the source, casts it to the field's type
 * and assigns it. reset sets the same fields back to null, so it pairs with inject field for field
 * and is meant to follow it.
 */
package com.bramevel.ui.activity.teacher;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.ui.view.pulltorefresh.PtrListView;

public class ActivitySelectWESet$$ViewInjector<T extends ActivitySelectWESet> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when an id is absent from the inflated layout, so the layout must
   * contain all six ids.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.tvSupportOnlineExam = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_support_online_exam, "field 'tvSupportOnlineExam'"), R.id.tv_support_online_exam, "field 'tvSupportOnlineExam'");
    target.lv_we_set = (PtrListView) finder.castView(finder.findRequiredView(source, R.id.lv_we_set, "field 'lv_we_set'"), R.id.lv_we_set, "field 'lv_we_set'");
    target.ll_we_set = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_we_set, "field 'll_we_set'"), R.id.ll_we_set, "field 'll_we_set'");
    target.ll_no_set = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_no_set, "field 'll_no_set'"), R.id.ll_no_set, "field 'll_no_set'");
    target.tv_add_weset = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_add_weset, "field 'tv_add_weset'"), R.id.tv_add_weset, "field 'tv_add_weset'");
    target.tv_no_weset = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_no_weset, "field 'tv_no_weset'"), R.id.tv_no_weset, "field 'tv_no_weset'");
  }

  /**
   * After this the activity holds no references to the views.
   */
  @Override public void reset(T target) {
    target.tvSupportOnlineExam = null;
    target.lv_we_set = null;
    target.ll_we_set = null;
    target.ll_no_set = null;
    target.tv_add_weset = null;
    target.tv_no_weset = null;
  }
}
