/*
 * Binds the ten views of the handwriting screen for ButterKnife: inject looks up each required id
 * and casts it to the matching field type, and reset sets every one of those fields back to null.
 */
package com.bramevel.ui.activity.practsolonline;

import butterknife.ButterKnife;

import com.bramevel.R;

public class ActivityHandWrittenComments$$ViewInjector<T extends ActivityHandWrittenComments> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails the whole injection if any of these ids is missing from the layout.
    target.close = finder.castView(finder.findRequiredView(source, R.id.close, "field 'close'"), R.id.close, "field 'close'");
    target.prev = finder.castView(finder.findRequiredView(source, R.id.prev, "field 'prev'"), R.id.prev, "field 'prev'");
    target.next = finder.castView(finder.findRequiredView(source, R.id.next, "field 'next'"), R.id.next, "field 'next'");
    target.erase = finder.castView(finder.findRequiredView(source, R.id.erase, "field 'erase'"), R.id.erase, "field 'erase'");
    target.clear = finder.castView(finder.findRequiredView(source, R.id.clear, "field 'clear'"), R.id.clear, "field 'clear'");
    target.save = finder.castView(finder.findRequiredView(source, R.id.save, "field 'save'"), R.id.save, "field 'save'");
    // The drawing surface uses the canvas id, unlike the other fields, whose ids mirror their
    // names.
    target.handWriteCommentView = finder.castView(finder.findRequiredView(source, R.id.canvas, "field 'handWriteCommentView'"), R.id.canvas, "field 'handWriteCommentView'");
    target.scaleImg = finder.castView(finder.findRequiredView(source, R.id.scale_img, "field 'scaleImg'"), R.id.scale_img, "field 'scaleImg'");
    target.scaleBg = finder.castView(finder.findRequiredView(source, R.id.scale_bg, "field 'scaleBg'"), R.id.scale_bg, "field 'scaleBg'");
    target.scaleFl = finder.castView(finder.findRequiredView(source, R.id.scale_fl, "field 'scaleFl'"), R.id.scale_fl, "field 'scaleFl'");
  }

  /**
   * Each field set in inject is cleared here, so a field added to one method must also be added to
   * the other.
   */
  @Override public void reset(T target) {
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
