/*
 * Binds FragmentPracticeHome's course grid and container fields by id and attaches its three click
 * handlers to the album, take-picture and record views. inject runs from ButterKnife.inject in
 * onCreateView, and reset from ButterKnife.reset in onDestroyView.
 */
package com.bramevel.ui.fragment.studenthome;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class FragmentPracticeHome$$ViewInjector<T extends FragmentPracticeHome> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_course, "field 'gvCourse'");
    target.gvCourse = finder.castView(view, R.id.gv_course, "field 'gvCourse'");
    view = finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'");
    target.flContainer = finder.castView(view, R.id.fl_container, "field 'flContainer'");
    // These three views are looked up only to attach listeners; no field keeps them.
    view = finder.findRequiredView(source, R.id.tv_select_album, "method 'onTvSelectAlbumClicked'");
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap starts one
    // permission request rather than two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onTvSelectAlbumClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_take_picture, "method 'onLayoutTakePictureClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onLayoutTakePictureClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_record, "method 'onLayoutRecordClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onLayoutRecordClicked();
        }
      });
  }

  /**
   * Only the two fields are nulled; the click listeners stay on their views.
   */
  @Override public void reset(T target) {
    target.gvCourse = null;
    target.flContainer = null;
  }
}
