/*
 * Copies the views of an ActivityTeaHandwriteCorrect layout into that activity's fields and clears
 * them again. inject runs once per binding, after the content view is set, and reset undoes it by
 * nulling the same ten fields. Because these are direct assignments from this class, the
 * activity's fields must stay non-private and in the same package.
 */
package com.bramevel.ui.activity.teacher;

import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.ui.view.HandWriteCommentView;

/**
 * !此类为自动生成的代码，请勿修改
 **/
public class ActivityTeaHandwriteCorrect$$ViewInjector<T extends ActivityTeaHandwriteCorrect> implements ButterKnife.Injector<T> {

  /**
   * Each lookup goes through findRequiredView, which throws when the id is absent from the source,
   * and castView, which names the field if the view has another type. The canvas id fills
   * handWriteCommentView, the only field whose name differs from its id.
   */
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.close = (ImageView) finder.castView(finder.findRequiredView(source, R.id.close, "field 'close'"), R.id.close, "field 'close'");
    target.prev = (ImageView) finder.castView(finder.findRequiredView(source, R.id.prev, "field 'prev'"), R.id.prev, "field 'prev'");
    target.next = (ImageView) finder.castView(finder.findRequiredView(source, R.id.next, "field 'next'"), R.id.next, "field 'next'");
    target.erase = (ImageView) finder.castView(finder.findRequiredView(source, R.id.erase, "field 'erase'"), R.id.erase, "field 'erase'");
    target.clear = (ImageView) finder.castView(finder.findRequiredView(source, R.id.clear, "field 'clear'"), R.id.clear, "field 'clear'");
    target.save = (ImageView) finder.castView(finder.findRequiredView(source, R.id.save, "field 'save'"), R.id.save, "field 'save'");
    target.handWriteCommentView = (HandWriteCommentView) finder.castView(finder.findRequiredView(source, R.id.canvas, "field 'handWriteCommentView'"), R.id.canvas, "field 'handWriteCommentView'");
    target.scaleImg = (ImageView) finder.castView(finder.findRequiredView(source, R.id.scale_img, "field 'scaleImg'"), R.id.scale_img, "field 'scaleImg'");
    target.scaleBg = (ImageView) finder.castView(finder.findRequiredView(source, R.id.scale_bg, "field 'scaleBg'"), R.id.scale_bg, "field 'scaleBg'");
    target.scaleFl = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.scale_fl, "field 'scaleFl'"), R.id.scale_fl, "field 'scaleFl'");
  }

  /**
   * Nulls every field set by inject, so the activity no longer holds its views once unbound.
   */
  @Override
  public void reset(T target) {
    target.close = null;
    target.prev = null;
    target.next = null;
    target.erase = null;
    target.clear = null;
    target.save = null;
    target.handWriteCommentView = null;
    target.scaleImg = null;
    target.scaleBg = null;
    target.scaleFl = null;
  }
}
