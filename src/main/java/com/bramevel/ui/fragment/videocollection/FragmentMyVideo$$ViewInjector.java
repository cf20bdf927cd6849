/*
 * Binds FragmentMyVideo's views for ButterKnife. inject looks up each id in source, casts the view
 * into the matching field of target, and wires the type selector's click to selectType. reset sets
 * the same fields back to null. Each lookup goes through findRequiredView, so a missing id makes
 * inject fail with the field name in the message. The ids and field names must stay in step with
 * the @InjectView and @OnClick annotations in FragmentMyVideo.
 */
package com.bramevel.ui.fragment.videocollection;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class FragmentMyVideo$$ViewInjector<T extends FragmentMyVideo> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the target field in the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_total_count, "field 'tvTotalCount'");
    target.tvTotalCount = finder.castView(view, R.id.tv_total_count, "field 'tvTotalCount'");
    view = finder.findRequiredView(source, R.id.ptr_lecture_video, "field 'prtListView'");
    target.prtListView = finder.castView(view, R.id.ptr_lecture_video, "field 'prtListView'");
    view = finder.findRequiredView(source, R.id.fl_select_course, "field 'flSelectCourse'");
    target.flSelectCourse = finder.castView(view, R.id.fl_select_course, "field 'flSelectCourse'");
    view = finder.findRequiredView(source, R.id.tv_select_course, "field 'tvSelectCourse'");
    target.tvSelectCourse = finder.castView(view, R.id.tv_select_course, "field 'tvSelectCourse'");
    view = finder.findRequiredView(source, R.id.ll_select_container, "field 'llSelectContainer'");
    target.llSelectContainer = finder.castView(view, R.id.ll_select_container, "field 'llSelectContainer'");
    view = finder.findRequiredView(source, R.id.tv_select_type, "field 'tvSelectType'");
    target.tvSelectType = finder.castView(view, R.id.tv_select_type, "field 'tvSelectType'");
    view = finder.findRequiredView(source, R.id.v_select_type_arrow, "field 'vTypeArrow'");
    // No cast is needed because the field is a plain View.
    target.vTypeArrow = view;
    view = finder.findRequiredView(source, R.id.fl_select_type, "method 'selectType'");
    // The debouncing listener drops repeated clicks that come in quick succession, so selectType
    // is not run twice for one fast double tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.selectType();
        }
      });
  }

  /**
   * Clears every injected field but leaves the click listener on fl_select_type in place.
   */
  @Override public void reset(T target) {
    target.llEmpty = null;
    target.tvEmpty = null;
    target.tvTotalCount = null;
    target.prtListView = null;
    target.flSelectCourse = null;
    target.tvSelectCourse = null;
    target.llSelectContainer = null;
    target.tvSelectType = null;
    target.vTypeArrow = null;
  }
}
