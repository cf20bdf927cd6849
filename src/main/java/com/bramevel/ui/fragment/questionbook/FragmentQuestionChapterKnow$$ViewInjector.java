/*
 * Binds the fragment's layout views into its fields and wires three buttons to its click handlers,
 * and reset clears the same fields again. Every lookup uses findRequiredView, so a missing id
 * fails right at inject with the quoted field description. Clicks go through ButterKnife's
 * DebouncingOnClickListener, so a burst of fast taps on one button reaches the handler once.
 */
package com.bramevel.ui.fragment.questionbook;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class FragmentQuestionChapterKnow$$ViewInjector<T extends FragmentQuestionChapterKnow> implements ButterKnife.Injector<T> {
  /**
   * Fields are assigned in layout order. The listeners capture the final target, so they call
   * whichever fragment instance was injected.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.rlContainer = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_container, "field 'rlContainer'"), R.id.rl_container, "field 'rlContainer'");
    target.tvNoKnow = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_noKnow, "field 'tvNoKnow'"), R.id.tv_noKnow, "field 'tvNoKnow'");
    target.llNoKnow = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_noKnow, "field 'llNoKnow'"), R.id.ll_noKnow, "field 'llNoKnow'");
    target.flContainer = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'"), R.id.fl_container, "field 'flContainer'");
    View view;
    // One lookup serves both the Button field and its click listener. The description names both
    // so that a failure message covers each use.
    view = finder.findRequiredView(source, R.id.btn_export, "field 'btnExport' and method 'onBtnExportClicked'");
    target.btnExport = (Button) finder.castView(view, R.id.btn_export, "field 'btnExport'");
    // The listener is set on the found view itself, not through the field. It stays attached even
    // after reset nulls the field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onBtnExportClicked();
      }
    });
    target.layoutControl = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.layout_control, "field 'layoutControl'"), R.id.layout_control, "field 'layoutControl'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onBtnCancelClicked'");
    target.btnCancel = (Button) finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onBtnCancelClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_export_confirm, "field 'btnExportConfirm' and method 'onBtnExportConfirmClicked'");
    target.btnExportConfirm = (Button) finder.castView(view, R.id.btn_export_confirm, "field 'btnExportConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onBtnExportConfirmClicked();
      }
    });
    target.layoutExport = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.layout_export, "field 'layoutExport'"), R.id.layout_export, "field 'layoutExport'");
    target.layoutData = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.layout_data, "field 'layoutData'"), R.id.layout_data, "field 'layoutData'");
    target.ivNull = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_null, "field 'ivNull'"), R.id.iv_null, "field 'ivNull'");
  }

  /**
   * Nulls each field that inject set, so the fragment no longer holds views once its view is gone.
   * It does not remove the click listeners.
   */
  @Override public void reset(T target) {
    target.rlContainer = null;
    target.tvNoKnow = null;
    target.llNoKnow = null;
    target.flContainer = null;
    target.btnExport = null;
    target.layoutControl = null;
    target.btnCancel = null;
    target.btnExportConfirm = null;
    target.layoutExport = null;
    target.layoutData = null;
    target.ivNull = null;
  }
}
