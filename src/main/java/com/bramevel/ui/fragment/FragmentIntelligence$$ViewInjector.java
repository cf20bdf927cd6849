/*
 * Binds the view fields and two click handlers of FragmentIntelligence from the inflated layout,
 * and clears those fields again on reset. Plain View fields take the found view directly, while
 * typed fields go through castView. btn_begin is both a field and a click source. Clicks pass
 * through DebouncingOnClickListener to onClick and goNow.
 */
package com.bramevel.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.IntelligenceOutView;

public class FragmentIntelligence$$ViewInjector<T extends com.bramevel.ui.fragment.FragmentIntelligence> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.ivOut = finder.findRequiredView(source, R.id.iv_out, "field 'ivOut'");
    target.layoutBegin = finder.findRequiredView(source, R.id.layout_begin, "field 'layoutBegin'");
    target.layoutEmpty = finder.findRequiredView(source, R.id.layout_empty, "field 'layoutEmpty'");
    // Looked up once into view so that the same instance feeds both the btnBegin field and the
    // listener below.
    view = finder.findRequiredView(source, R.id.btn_begin, "field 'btnBegin' and method 'onClick'");
    target.btnBegin = (TextView) finder.castView(view, R.id.btn_begin, "field 'btnBegin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick();
      }
    });
    target.ivBg = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
    target.ivMiddle = finder.findRequiredView(source, R.id.iv_middle, "field 'ivMiddle'");
    target.ivInner = finder.findRequiredView(source, R.id.iv_inner, "field 'ivInner'");
    target.iov = (IntelligenceOutView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.iov, "field 'iov'"), R.id.iov, "field 'iov'");
    target.ivAI = (ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.iv_ai, "field 'ivAI'"), R.id.iv_ai, "field 'ivAI'");
    target.tvSettingQuestion = (TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_setting_question, "field 'tvSettingQuestion'"), R.id.tv_setting_question, "field 'tvSettingQuestion'");
    // btn_go_now has a handler but no field, so reset does not touch it.
    view = finder.findRequiredView(source, R.id.btn_go_now, "method 'goNow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.goNow();
      }
    });
  }

  @Override
  public void reset(T target) {
    // Because these fields are nulled here, the animation callbacks in FragmentIntelligence check
    // each view for null before touching it.
    target.ivOut = null;
    target.layoutBegin = null;
    target.layoutEmpty = null;
    target.btnBegin = null;
    target.ivBg = null;
    target.ivMiddle = null;
    target.ivInner = null;
    target.iov = null;
    target.ivAI = null;
    target.tvSettingQuestion = null;
  }

}
