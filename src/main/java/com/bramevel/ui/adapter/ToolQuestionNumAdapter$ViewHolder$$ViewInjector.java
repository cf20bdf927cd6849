/*
 * Binds the four views of a ToolQuestionNumAdapter row holder by resource ID. inject looks each
 * one up in the source with findRequiredView, which fails with the quoted field name if the view
 * is absent, and casts it to the field's type. reset clears the same four fields so the holder
 * lets go of its views.
 */
package com.bramevel.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class ToolQuestionNumAdapter$ViewHolder$$ViewInjector<T extends ToolQuestionNumAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.tvQuestionNum = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_questionNum, "field 'tvQuestionNum'"), R.id.tv_questionNum, "field 'tvQuestionNum'");
    target.tvQuestionSubject = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_question_subject, "field 'tvQuestionSubject'"), R.id.tv_question_subject, "field 'tvQuestionSubject'");
    target.ivCourse = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_course, "field 'ivCourse'"), R.id.iv_course, "field 'ivCourse'");
    target.item_view = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_item_view, "field 'item_view'"), R.id.ll_item_view, "field 'item_view'");
  }

  public void reset(T target) {
    target.tvQuestionNum = null;
    target.tvQuestionSubject = null;
    target.ivCourse = null;
    target.item_view = null;
  }
}
