/*
 * Binds sixteen views of ActivityCameraQuestionDetail from its layout into the activity's fields
 * and attaches click handlers to four of them: question_img, btn_confirm, layout_add_wrong and
 * layout_push. inject runs one lookup-then-cast pair per field, adding a listener right after the
 * cast for the clickable views. reset clears the same sixteen fields.
 */
package com.bramevel.ui.activity.practsolonline;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ActivityCameraQuestionDetail$$ViewInjector<T extends com.bramevel.ui.activity.practsolonline.ActivityCameraQuestionDetail> implements ButterKnife.Injector<T> {
  /**
   * source is the root that finder searches, and target receives the views. Each findRequiredView
   * fails with its description string if the id is absent from the layout. Each castView fails the
   * same way if the view does not match the field's declared type, so a layout change that drops
   * or retypes any of these ids breaks injection.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_q_type, "field 'tvQType'");
    target.tvQType = finder.castView(view, R.id.tv_q_type, "field 'tvQType'");
    view = finder.findRequiredView(source, R.id.layout_questionhead, "field 'layoutQuestionhead'");
    target.layoutQuestionhead = finder.castView(view, R.id.layout_questionhead, "field 'layoutQuestionhead'");
    view = finder.findRequiredView(source, R.id.tv_already_correction, "field 'tvAlreadyCorrection'");
    target.tvAlreadyCorrection = finder.castView(view, R.id.tv_already_correction, "field 'tvAlreadyCorrection'");
    view = finder.findRequiredView(source, R.id.vp_pager, "field 'vpPager'");
    target.vpPager = finder.castView(view, R.id.vp_pager, "field 'vpPager'");
    view = finder.findRequiredView(source, R.id.rl_body, "field 'rlBody'");
    target.rlBody = finder.castView(view, R.id.rl_body, "field 'rlBody'");
    // The description names both the field and the handler, since one lookup serves the field
    // assignment and the click binding that follows.
    view = finder.findRequiredView(source, R.id.question_img, "field 'questionImg' and method 'onQuestionImgClicked'");
    target.questionImg = finder.castView(view, R.id.question_img, "field 'questionImg'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // handled, so a quick double tap calls onQuestionImgClicked once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onQuestionImgClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onBtnConfirmClicked'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onBtnConfirmClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.iv_course, "field 'ivCourse'");
    target.ivCourse = finder.castView(view, R.id.iv_course, "field 'ivCourse'");
    view = finder.findRequiredView(source, R.id.tv_course, "field 'tvCourse'");
    target.tvCourse = finder.castView(view, R.id.tv_course, "field 'tvCourse'");
    view = finder.findRequiredView(source, R.id.layout_course, "field 'layoutCourse'");
    target.layoutCourse = finder.castView(view, R.id.layout_course, "field 'layoutCourse'");
    // Same pattern as question_img: the found view is stored in the field and also gets a
    // debounced listener that forwards to the activity's handler.
    view = finder.findRequiredView(source, R.id.layout_add_wrong, "field 'layoutAddWrong' and method 'onLayoutAddWrongClicked'");
    target.layoutAddWrong = finder.castView(view, R.id.layout_add_wrong, "field 'layoutAddWrong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onLayoutAddWrongClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_push, "field 'layoutPush' and method 'onLayoutPushClicked'");
    target.layoutPush = finder.castView(view, R.id.layout_push, "field 'layoutPush'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onLayoutPushClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_wrong, "field 'tvAddWrong'");
    target.tvAddWrong = finder.castView(view, R.id.tv_add_wrong, "field 'tvAddWrong'");
    view = finder.findRequiredView(source, R.id.layout_buttons, "field 'layoutButtons'");
    target.layoutButtons = finder.castView(view, R.id.layout_buttons, "field 'layoutButtons'");
  }

  /**
   * Only the field references are cleared; the click listeners set in inject stay attached to the
   * views themselves.
   */
  @Override public void reset(T target) {
    target.tvQType = null;
    target.layoutQuestionhead = null;
    target.tvAlreadyCorrection = null;
    target.vpPager = null;
    target.rlBody = null;
    target.questionImg = null;
    target.container = null;
    target.btnConfirm = null;
    target.llEmpty = null;
    target.ivCourse = null;
    target.tvCourse = null;
    target.layoutCourse = null;
    target.layoutAddWrong = null;
    target.layoutPush = null;
    target.tvAddWrong = null;
    target.layoutButtons = null;
  }
}
