/*
 * Binds the views of MarkSettingActivity to its fields and wires its confirm button, then clears
 * those fields again. inject walks a fixed list of view ids. It looks each one up in source
 * through the Finder, casts it to the target field's type and assigns it. Every listed id
 * therefore has to exist in the inflated layout before inject runs. The activity calls
 * ButterKnife.inject(this) right after setContentView, and that order is what makes this hold.
 * reset undoes the field assignments only.
 */
package com.bramevel.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class MarkSettingActivity$$ViewInjector<T extends com.bramevel.ui.activity.MarkSettingActivity> implements ButterKnife.Injector<T> {

  /**
   * Each description string names the field, and for the confirm button the method too, so a
   * failure says which binding broke. findRequiredView fails instead of returning null when an id
   * is absent, and castView fails when the view's class does not match the field's type.
   */
  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Anything that needs a found view, like the click
    // listener below, must be attached before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.btn_left, "field 'btnLeft'");
    target.btnLeft = finder.castView(view, R.id.btn_left, "field 'btnLeft'");
    view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft'");
    target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
    view = finder.findRequiredView(source, R.id.rl_left, "field 'rlLeft'");
    target.rlLeft = finder.castView(view, R.id.rl_left, "field 'rlLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The confirm button is the only view here bound to both a field and a method, which is why
    // its description also names onViewClicked.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still waiting
    // for its reset on the main thread. A quick double tap therefore saves the settings and leaves
    // the screen only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Calls the activity's save handler with no arguments; the clicked view p0 is not passed
          // on.
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_head, "field 'llHead'");
    target.llHead = finder.castView(view, R.id.ll_head, "field 'llHead'");
    view = finder.findRequiredView(source, R.id.rl_head, "field 'rlHead'");
    target.rlHead = finder.castView(view, R.id.rl_head, "field 'rlHead'");
    // The cast types come from the field declarations: a Switch here, and RadioButtons,
    // RadioGroups and CheckBoxes in the lines that follow. If a field type in the activity changes
    // and the layout does not, castView fails at that point.
    view = finder.findRequiredView(source, R.id.switch_auto_submit, "field 'switchAutoSubmit'");
    target.switchAutoSubmit = finder.castView(view, R.id.switch_auto_submit, "field 'switchAutoSubmit'");
    view = finder.findRequiredView(source, R.id.rb_common_mark, "field 'rbCommonMark'");
    target.rbCommonMark = finder.castView(view, R.id.rb_common_mark, "field 'rbCommonMark'");
    view = finder.findRequiredView(source, R.id.rb_click_mark, "field 'rbClickMark'");
    target.rbClickMark = finder.castView(view, R.id.rb_click_mark, "field 'rbClickMark'");
    view = finder.findRequiredView(source, R.id.rg_mark_method, "field 'rgMarkMethod'");
    target.rgMarkMethod = finder.castView(view, R.id.rg_mark_method, "field 'rgMarkMethod'");
    view = finder.findRequiredView(source, R.id.rb_bonus_point, "field 'rbBonusPoint'");
    target.rbBonusPoint = finder.castView(view, R.id.rb_bonus_point, "field 'rbBonusPoint'");
    view = finder.findRequiredView(source, R.id.rb_deduct_point, "field 'rbDeductPoint'");
    target.rbDeductPoint = finder.castView(view, R.id.rb_deduct_point, "field 'rbDeductPoint'");
    view = finder.findRequiredView(source, R.id.rg_click_mark, "field 'rgClickMark'");
    target.rgClickMark = finder.castView(view, R.id.rg_click_mark, "field 'rgClickMark'");
    view = finder.findRequiredView(source, R.id.rb_gap_point_five, "field 'rbGapPointFive'");
    target.rbGapPointFive = finder.castView(view, R.id.rb_gap_point_five, "field 'rbGapPointFive'");
    view = finder.findRequiredView(source, R.id.rb_gap_one_point_five, "field 'rbGapOnePointFive'");
    target.rbGapOnePointFive = finder.castView(view, R.id.rb_gap_one_point_five, "field 'rbGapOnePointFive'");
    view = finder.findRequiredView(source, R.id.rb_gap_one, "field 'rbGapOne'");
    target.rbGapOne = finder.castView(view, R.id.rb_gap_one, "field 'rbGapOne'");
    view = finder.findRequiredView(source, R.id.rb_gap_two, "field 'rbGapTwo'");
    target.rbGapTwo = finder.castView(view, R.id.rb_gap_two, "field 'rbGapTwo'");
    view = finder.findRequiredView(source, R.id.rb_gap_three, "field 'rbGapThree'");
    target.rbGapThree = finder.castView(view, R.id.rb_gap_three, "field 'rbGapThree'");
    view = finder.findRequiredView(source, R.id.rb_gap_four, "field 'rbGapFour'");
    target.rbGapFour = finder.castView(view, R.id.rb_gap_four, "field 'rbGapFour'");
    view = finder.findRequiredView(source, R.id.rb_gap_five, "field 'rbGapFive'");
    target.rbGapFive = finder.castView(view, R.id.rb_gap_five, "field 'rbGapFive'");
    view = finder.findRequiredView(source, R.id.rg_mark_gap, "field 'rgMarkGap'");
    target.rgMarkGap = finder.castView(view, R.id.rg_mark_gap, "field 'rgMarkGap'");
    view = finder.findRequiredView(source, R.id.cb_point_zero, "field 'cbPointZero'");
    target.cbPointZero = finder.castView(view, R.id.cb_point_zero, "field 'cbPointZero'");
    view = finder.findRequiredView(source, R.id.cb_point_one, "field 'cbPointOne'");
    target.cbPointOne = finder.castView(view, R.id.cb_point_one, "field 'cbPointOne'");
    view = finder.findRequiredView(source, R.id.cb_point_two, "field 'cbPointTwo'");
    target.cbPointTwo = finder.castView(view, R.id.cb_point_two, "field 'cbPointTwo'");
    view = finder.findRequiredView(source, R.id.cb_point_three, "field 'cbPointThree'");
    target.cbPointThree = finder.castView(view, R.id.cb_point_three, "field 'cbPointThree'");
    view = finder.findRequiredView(source, R.id.cb_point_four, "field 'cbPointFour'");
    target.cbPointFour = finder.castView(view, R.id.cb_point_four, "field 'cbPointFour'");
    view = finder.findRequiredView(source, R.id.cb_point_five, "field 'cbPointFive'");
    target.cbPointFive = finder.castView(view, R.id.cb_point_five, "field 'cbPointFive'");
  }

  /**
   * Sets every field bound in inject back to null so the target stops holding the views. The click
   * listener set on the confirm button stays on that view.
   */
  @Override public void reset(T target) {
    target.btnLeft = null;
    target.txtLeft = null;
    target.rlLeft = null;
    target.tvTitle = null;
    target.btnConfirm = null;
    target.llHead = null;
    target.rlHead = null;
    target.switchAutoSubmit = null;
    target.rbCommonMark = null;
    target.rbClickMark = null;
    target.rgMarkMethod = null;
    target.rbBonusPoint = null;
    target.rbDeductPoint = null;
    target.rgClickMark = null;
    target.rbGapPointFive = null;
    target.rbGapOnePointFive = null;
    target.rbGapOne = null;
    target.rbGapTwo = null;
    target.rbGapThree = null;
    target.rbGapFour = null;
    target.rbGapFive = null;
    target.rgMarkGap = null;
    target.cbPointZero = null;
    target.cbPointOne = null;
    target.cbPointTwo = null;
    target.cbPointThree = null;
    target.cbPointFour = null;
    target.cbPointFive = null;
  }
}
