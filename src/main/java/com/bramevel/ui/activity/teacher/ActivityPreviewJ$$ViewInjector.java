/*
 * Binds the views of an ActivityPreviewJ layout to that activity's fields and attaches its four
 * click handlers. inject looks up each required view by id, casts it when the field has a specific
 * widget type, and wraps each handler call in a DebouncingOnClickListener. reset nulls the same
 * nine fields so the target stops holding the views.
 */
package com.bramevel.ui.activity.teacher;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ActivityPreviewJ$$ViewInjector<T extends ActivityPreviewJ> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, and the method where there is one, so that a missing
    // id can be reported when the lookup fails.
    view = finder.findRequiredView(source, R.id.text_quesioncount, "field 'textQuesioncount'");
    target.textQuesioncount = finder.castView(view, R.id.text_quesioncount, "field 'textQuesioncount'");
    view = finder.findRequiredView(source, R.id.lv_preSet, "field 'lvPreSet'");
    target.lvPreSet = finder.castView(view, R.id.lv_preSet, "field 'lvPreSet'");
    view = finder.findRequiredView(source, R.id.v_ques_mv, "field 'vQuesMV' and method 'quesMV'");
    // vQuesMV and vLine are plain View fields, so they are assigned without castView.
    target.vQuesMV = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before it calls quesMV on the
    // target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.quesMV();
      }
    });
    view = finder.findRequiredView(source, R.id.rg_order_type, "field 'rgOrderType'");
    target.rgOrderType = finder.castView(view, R.id.rg_order_type, "field 'rgOrderType'");
    // One lookup serves both the ivOrder field and the onViewClicked listener attached below.
    view = finder.findRequiredView(source, R.id.iv_order, "field 'ivOrder' and method 'onViewClicked'");
    target.ivOrder = finder.castView(view, R.id.iv_order, "field 'ivOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_preview, "field 'btnPreview' and method 'onBtnPreviewClicked'");
    target.btnPreview = finder.castView(view, R.id.btn_preview, "field 'btnPreview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onBtnPreviewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_copy, "field 'btnCopy' and method 'onBtnCopyClicked'");
    target.btnCopy = finder.castView(view, R.id.btn_copy, "field 'btnCopy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onBtnCopyClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_document, "field 'layoutDocument'");
    target.layoutDocument = finder.castView(view, R.id.layout_document, "field 'layoutDocument'");
    view = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.vLine = view;
  }

  /**
   * Clears exactly the nine fields that inject assigns. The click listeners stay attached to the
   * views themselves.
   */
  @Override public void reset(T target) {
    target.textQuesioncount = null;
    target.lvPreSet = null;
    target.vQuesMV = null;
    target.rgOrderType = null;
    target.ivOrder = null;
    target.btnPreview = null;
    target.btnCopy = null;
    target.layoutDocument = null;
    target.vLine = null;
  }
}
