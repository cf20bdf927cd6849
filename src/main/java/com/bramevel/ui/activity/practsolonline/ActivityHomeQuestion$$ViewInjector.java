/*
 * Binds eight views of the course-book question screen into fields and wires four click targets,
 * after the parent injector's bindings: tv_chapter to chapter, tv_knowledge to knowledge,
 * ll_search to clickSearch and rl_left to back. ButterKnife's findRequiredView throws when an id
 * is absent, so the layout must contain all twelve ids. reset clears the parent's fields and then
 * these eight, leaving the click listeners on the views.
 */
package com.bramevel.ui.activity.practsolonline;

import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.ui.base.ActivityCourseBookNew$$ViewInjector;

public class ActivityHomeQuestion$$ViewInjector<T extends ActivityHomeQuestion> extends ActivityCourseBookNew$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
    // v_line is kept as a plain View, so no cast is needed.
    target.vLine = view;
    view = finder.findRequiredView(source, R.id.vp_containers, "field 'vpContainers'");
    target.vpContainers = finder.castView(view, R.id.vp_containers, "field 'vpContainers'");
    // Field names differ from ids here: correct_layout goes to switchLayout, tv_homework to
    // tvNewest and tv_correct to tvClassify; castView fails if a view is not of the field's type.
    view = finder.findRequiredView(source, R.id.correct_layout, "field 'switchLayout'");
    target.switchLayout = finder.castView(view, R.id.correct_layout, "field 'switchLayout'");
    view = finder.findRequiredView(source, R.id.tv_homework, "field 'tvNewest'");
    target.tvNewest = finder.castView(view, R.id.tv_homework, "field 'tvNewest'");
    view = finder.findRequiredView(source, R.id.tv_correct, "field 'tvClassify'");
    target.tvClassify = finder.castView(view, R.id.tv_correct, "field 'tvClassify'");
    view = finder.findRequiredView(source, R.id.fl_newest, "field 'flNewest'");
    target.flNewest = finder.castView(view, R.id.fl_newest, "field 'flNewest'");
    view = finder.findRequiredView(source, R.id.rl_right_course, "field 'rlRightCourse'");
    target.rlRightCourse = finder.castView(view, R.id.rl_right_course, "field 'rlRightCourse'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'tabPageIndicator'");
    target.tabPageIndicator = finder.castView(view, R.id.indicator, "field 'tabPageIndicator'");
    // These four views are looked up only to attach listeners and are not stored in fields, so
    // reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_chapter, "method 'chapter'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.chapter();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_knowledge, "method 'knowledge'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.knowledge();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_search, "method 'clickSearch'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.clickSearch();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_left, "method 'back'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.back();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Nulling the fields leaves the target holding no views once the layout is released; the
    // parent clears its own fields first.
    target.vLine = null;
    target.vpContainers = null;
    target.switchLayout = null;
    target.tvNewest = null;
    target.tvClassify = null;
    target.flNewest = null;
    target.rlRightCourse = null;
    target.tabPageIndicator = null;
  }
}
