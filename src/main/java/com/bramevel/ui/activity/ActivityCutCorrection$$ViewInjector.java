/*
 * Binds ActivityCutCorrection's views by id and routes clicks on six of them to the activity's
 * handlers. The handlers are all(), bottom(), add(), delete(), submitAll() and back(). Each click
 * goes through a DebouncingOnClickListener, which drops repeat clicks that arrive in quick
 * succession. reset clears only the eight view fields and leaves the listeners on the views.
 */
package com.bramevel.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.CutCorrectionView;

public class ActivityCutCorrection$$ViewInjector<T extends ActivityCutCorrection>
    implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing view gives an error that
    // lists everything bound to that id.
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'all'");
    target.tvAll = (TextView) finder.castView(view, R.id.tv_all, "field 'tvAll'");
    // The listener goes on the same view instance that was stored in the field. The target is
    // final so the anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.all();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bottom, "field 'ivBottom' and method 'bottom'");
    target.ivBottom = (ImageView) finder.castView(view, R.id.iv_bottom, "field 'ivBottom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.bottom();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_ques_num, "field 'rvQuesNum'");
    target.rvQuesNum = (RecyclerView) finder.castView(view, R.id.rv_ques_num, "field 'rvQuesNum'");
    view = finder.findRequiredView(source, R.id.cut_correction_view, "field 'cutCorrectionView'");
    // castView fails if the layout puts a different view type under this id.
    target.cutCorrectionView = (CutCorrectionView) finder.castView(view, R.id.cut_correction_view, "field 'cutCorrectionView'");
    view = finder.findRequiredView(source, R.id.add_a_ques, "field 'addAQues' and method 'add'");
    target.addAQues = (LinearLayout) finder.castView(view, R.id.add_a_ques, "field 'addAQues'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.add();
      }
    });
    view = finder.findRequiredView(source, R.id.delete_ques, "field 'deleteQues' and method 'delete'");
    target.deleteQues = (LinearLayout) finder.castView(view, R.id.delete_ques, "field 'deleteQues'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.delete();
      }
    });
    view = finder.findRequiredView(source, R.id.submit_all, "field 'submitAll' and method 'submitAll'");
    target.submitAll = (LinearLayout) finder.castView(view, R.id.submit_all, "field 'submitAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.submitAll();
      }
    });
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    // The back area is bound only for its click and has no field, so reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.rl_left, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.back();
      }
    });
  }

  /**
   * Only fields are nulled, and the listeners set in inject stay attached to their views.
   */
  @Override
  public void reset(T target) {

    target.tvAll = null;
    target.ivBottom = null;
    target.rvQuesNum = null;
    target.cutCorrectionView = null;
    target.addAQues = null;
    target.deleteQues = null;
    target.submitAll = null;
    target.scrollView = null;
  }
}
