/*
 * Binds the pager, circle indicator and correct-button fields of ActivityNoteImgPlay and attaches
 * debounced click listeners: tv_correct calls onViewClicked, tv_back calls back, and tv_load_img
 * calls loadImg. Every view is looked up as required, so a layout missing any of these ids fails
 * during inject.
 */
package com.bramevel.ui.activity.practsolonline;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ActivityNoteImgPlay$$ViewInjector<T extends ActivityNoteImgPlay> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.tv_correct, "field 'tvCorrect' and method 'onViewClicked'");
    target.tvCorrect = finder.castView(view, R.id.tv_correct, "field 'tvCorrect'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
    // tv_back and tv_load_img only get listeners; they have no fields.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_load_img, "method 'loadImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.loadImg();
        }
      });
  }

  /**
   * Nulls the three fields; the listeners remain on their views.
   */
  @Override public void reset(T target) {
    target.mPager = null;
    target.mIndicator = null;
    target.tvCorrect = null;
  }
}
