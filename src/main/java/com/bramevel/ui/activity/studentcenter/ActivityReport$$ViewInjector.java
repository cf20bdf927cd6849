/*
 * Binds the eleven view fields of an ActivityReport to views found by id in a given source, and
 * wires click handling for four of them. inject must run after the layout holding those ids is in
 * place, because every lookup is required. reset clears the same fields afterwards. Clicks on the
 * course layout, the time layout and both add icons are forwarded to the matching handlers on the
 * target.
 */
package com.bramevel.ui.activity.studentcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.EmojiBannedEditText;
import com.bramevel.ui.view.pulltorefresh.PtrListView;

/**
 * Generic over T, so the same binder serves ActivityReport and any subclass of it. target is final
 * in inject so the anonymous listeners can capture it.
 */
public class ActivityReport$$ViewInjector<T extends ActivityReport> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Each field uses a find-then-cast pair. findRequiredView fails if the id is absent from
    // source, castView converts the plain View to the field's declared type, and the description
    // string is what a failure message names.
    target.tvCourseName = finder.castView(finder.findRequiredView(source, R.id.tv_course_name, "field 'tvCourseName'"), R.id.tv_course_name, "field 'tvCourseName'");
    target.ivArrowCourse = finder.castView(finder.findRequiredView(source, R.id.iv_arrow_course, "field 'ivArrowCourse'"), R.id.iv_arrow_course, "field 'ivArrowCourse'");
    // For clickable views the found View is kept in the reused local, so it can be stored in the
    // field and also given a listener. The description names both the field and the handler
    // method.
    View view = finder.findRequiredView(source, R.id.layout_select_course, "field 'layoutSelectCourse' and method 'onLayoutSelectCourseClicked'");
    target.layoutSelectCourse = finder.castView(view, R.id.layout_select_course, "field 'layoutSelectCourse'");
    // ButterKnife's debouncing listener filters rapid repeat clicks before calling doClick, which
    // forwards to the target's handler with no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLayoutSelectCourseClicked();
      }
    });
    target.tvTimeFilter = finder.castView(finder.findRequiredView(source, R.id.tv_time_filter, "field 'tvTimeFilter'"), R.id.tv_time_filter, "field 'tvTimeFilter'");
    target.ivArrowTime = finder.castView(finder.findRequiredView(source, R.id.iv_arrow_time, "field 'ivArrowTime'"), R.id.iv_arrow_time, "field 'ivArrowTime'");
    view = finder.findRequiredView(source, R.id.layout_time_filter, "field 'layoutTimeFilter' and method 'onLayoutTimeFilterClicked'");
    target.layoutTimeFilter = finder.castView(view, R.id.layout_time_filter, "field 'layoutTimeFilter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLayoutTimeFilterClicked();
      }
    });
    target.etSearch = finder.castView(finder.findRequiredView(source, R.id.et_search, "field 'etSearch'"), R.id.et_search, "field 'etSearch'");
    // Both add icons, the one in the empty layout and the one over the list, route to the same
    // onIvAddClicked and pass along the view that was clicked.
    view = finder.findRequiredView(source, R.id.iv_add_empty, "field 'ivAddEmpty' and method 'onIvAddClicked'");
    target.ivAddEmpty = finder.castView(view, R.id.iv_add_empty, "field 'ivAddEmpty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onIvAddClicked(clickedView);
      }
    });
    target.layoutEmpty = finder.castView(finder.findRequiredView(source, R.id.layout_empty, "field 'layoutEmpty'"), R.id.layout_empty, "field 'layoutEmpty'");
    target.lvReport = finder.castView(finder.findRequiredView(source, R.id.lv_report, "field 'lvReport'"), R.id.lv_report, "field 'lvReport'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onIvAddClicked'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onIvAddClicked(clickedView);
      }
    });
  }

  @Override
  public void reset(T target) {
    target.tvCourseName = null;
    target.ivArrowCourse = null;
    target.layoutSelectCourse = null;
    target.tvTimeFilter = null;
    target.ivArrowTime = null;
    target.layoutTimeFilter = null;
    target.etSearch = null;
    target.ivAddEmpty = null;
    target.layoutEmpty = null;
    target.lvReport = null;
    target.ivAdd = null;
  }
}
