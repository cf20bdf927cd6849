/*
 * Binds the views and click handlers of ActivityBaseHomeQuestion from its layout after the
 * superclass injector has bound the inherited ones, and clears those view fields again on reset.
 * inject looks up each required view by id, casts it to the field's type, then attaches debounced
 * listeners that call back into the activity. reset undoes only the field assignments, and it
 * chains to the superclass first.
 */
package com.bramevel.ui.activity.practsolonline;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.base.ActivityCourseBookNew$$ViewInjector;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActivityBaseHomeQuestion$$ViewInjector<T extends ActivityBaseHomeQuestion> extends ActivityCourseBookNew$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Parent bindings come first so inherited fields are set before this class adds its own.
    super.inject(finder, target, source);
    View view;
    // findRequiredView throws if the id is absent from the source, and the quoted description
    // names the field in that error; castView reports the same description if the view has the
    // wrong type.
    target.vpContainers = (ViewPager) finder.castView(finder.findRequiredView(source, R.id.vp_containers, "field 'vpContainers'"), R.id.vp_containers, "field 'vpContainers'");
    target.switchLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.correct_layout, "field 'switchLayout'"), R.id.correct_layout, "field 'switchLayout'");
    target.tvNewest = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_homework, "field 'tvNewest'"), R.id.tv_homework, "field 'tvNewest'");
    target.tvClassify = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_correct, "field 'tvClassify'"), R.id.tv_correct, "field 'tvClassify'");
    target.flNewest = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.fl_newest, "field 'flNewest'"), R.id.fl_newest, "field 'flNewest'");
    target.flSearch = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.fl_search, "field 'flSearch'"), R.id.fl_search, "field 'flSearch'");
    target.rlRightCourse = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_right_course, "field 'rlRightCourse'"), R.id.rl_right_course, "field 'rlRightCourse'");
    target.tabPageIndicator = (MagicIndicator) finder.castView(finder.findRequiredView(source, R.id.indicator, "field 'tabPageIndicator'"), R.id.indicator, "field 'tabPageIndicator'");
    // vCollectArrow is typed as a plain View, so no cast is needed.
    target.vCollectArrow = finder.findRequiredView(source, R.id.v_collect_arrow, "field 'vCollectArrow'");
    target.rlHeadRoot = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_headroot, "field 'rlHeadRoot'"), R.id.rl_headroot, "field 'rlHeadRoot'");
    target.flToast = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.fl_toast, "field 'flToast'"), R.id.fl_toast, "field 'flToast'");
    target.tvToast = (TextView) finder.castView(finder.findRequiredView(source, R.id.message_textview, "field 'tvToast'"), R.id.message_textview, "field 'tvToast'");
    // The local view is reused for each listener target; these two views are not kept in fields.
    view = finder.findRequiredView(source, R.id.ll_search, "method 'clickSearch'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // opens the search screen only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.clickSearch();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_left, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.back();
        }
      });
  }

  /**
   * Only field references are nulled; the click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    super.reset(target);
    target.vpContainers = null;
    target.switchLayout = null;
    target.tvNewest = null;
    target.tvClassify = null;
    target.flNewest = null;
    target.flSearch = null;
    target.rlRightCourse = null;
    target.tabPageIndicator = null;
    target.vCollectArrow = null;
    target.rlHeadRoot = null;
    target.flToast = null;
    target.tvToast = null;
  }
}
