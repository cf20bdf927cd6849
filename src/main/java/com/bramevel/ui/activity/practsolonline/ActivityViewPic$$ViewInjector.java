/*
 * Binds the three view fields of ActivityViewPic (the delete button, the pager and the thumbnail
 * strip) by looking each one up by resource id and casting it to the field's type. reset sets the
 * same three fields back to null, so the activity no longer holds the views.
 */
package com.bramevel.ui.activity.practsolonline;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class ActivityViewPic$$ViewInjector<T extends ActivityViewPic> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is the text ButterKnife uses to name the field when the required view
    // is missing or cannot be cast.
    view = finder.findRequiredView(source, R.id.delete_img, "field 'deleteImg'");
    target.deleteImg = finder.castView(view, R.id.delete_img, "field 'deleteImg'");
    view = finder.findRequiredView(source, R.id.view_page, "field 'viewPage'");
    target.viewPage = finder.castView(view, R.id.view_page, "field 'viewPage'");
    view = finder.findRequiredView(source, R.id.ll_thumb, "field 'llThumb'");
    target.llThumb = finder.castView(view, R.id.ll_thumb, "field 'llThumb'");
  }

  @Override public void reset(T target) {
    target.deleteImg = null;
    target.viewPage = null;
    target.llThumb = null;
  }
}
