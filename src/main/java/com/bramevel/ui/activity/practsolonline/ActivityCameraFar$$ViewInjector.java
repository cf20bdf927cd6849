/*
 * Binds the four views that ActivityCameraFar marks with @InjectView to its fields, looking each
 * one up by id in the given source and casting it to the field's type; reset clears those fields
 * again.
 */
package com.bramevel.ui.activity.practsolonline;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.ui.view.CameraPreview;

public class ActivityCameraFar$$ViewInjector<T extends com.bramevel.ui.activity.practsolonline.ActivityCameraFar> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the description string
    // names the field in that failure.
    view = finder.findRequiredView(source, R.id.take_pic, "field 'takePic'");
    target.takePic = (FrameLayout) finder.castView(view, R.id.take_pic, "field 'takePic'");
    view = finder.findRequiredView(source, R.id.gv_thumbs, "field 'gvThumbs'");
    target.gvThumbs = (GridView) finder.castView(view, R.id.gv_thumbs, "field 'gvThumbs'");
    view = finder.findRequiredView(source, R.id.camera_preview, "field 'cameraPreview'");
    target.cameraPreview = (CameraPreview) finder.castView(view, R.id.camera_preview, "field 'cameraPreview'");
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish'");
    target.tvFinish = (TextView) finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
  }

  /**
   * Nulls every bound field so the target no longer holds references to the views.
   */
  @Override public void reset(T target) {
    target.takePic = null;
    target.gvThumbs = null;
    target.cameraPreview = null;
    target.tvFinish = null;
  }
}
