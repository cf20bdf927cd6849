/*
 * Binds the fragment's five injected view fields to views found by id in the inflated layout, and
 * clears them again. inject runs when the view is built and reset when it is destroyed, so the
 * fields are non-null only between those two calls.
 */
package com.bramevel.ui.fragment.practsolonline.questiontemplate.exercise;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class FragmentMultply$$ViewInjector<T extends FragmentMultply> implements ButterKnife.Injector<T> {

  /**
   * Each field uses findRequiredView, so a layout lacking any of these ids fails here instead of
   * leaving a null field; castView then casts the view to the field's declared type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.mNotifyingScrollView =
        ((com.bramevel.ui.view.quickreturn.NotifyingScrollView) finder.castView(
            finder.findRequiredView(source, R.id.scroll_view, "field 'mNotifyingScrollView'"),
        R.id.scroll_view, "field 'mNotifyingScrollView'"));
    target.tv_q_text = ((com.bramevel.ui.view.fillinblanks.ClickImgSpanTextView) finder.castView(
        finder.findRequiredView(source, R.id.tv_q_text, "field 'tv_q_text'"), R.id.tv_q_text,
        "field 'tv_q_text'"));
    target.dv = ((com.bramevel.ui.view.DragView) finder.castView(
        finder.findRequiredView(source, R.id.dv, "field 'dv'"), R.id.dv, "field 'dv'"));
    target.tvQuesIndex = (TextView) finder.castView(
        finder.findRequiredView(source, R.id.tv_ques_index, "field 'tvQuesIndex'"),
        R.id.tv_ques_index, "field 'tvQuesIndex'");
    target.audioView = ((com.bramevel.ui.view.AudioView) finder.castView(
        finder.findRequiredView(source, R.id.audio_view, "field 'audioView'"),
        R.id.audio_view, "field 'audioView'"));
  }

  /**
   * Nulling the fields lets the fragment's later null checks tell that its view is gone.
   */
  @Override public void reset(T target) {
    target.mNotifyingScrollView = null;
    target.tv_q_text = null;
    target.dv = null;
    target.tvQuesIndex = null;
    target.audioView = null;
  }
}
