/*
 * Binds the offline homework arranging fragment to its inflated layout. inject looks up each
 * required view by id, casts it and stores it in the matching fragment field. Five of those views
 * (the confirm button, the add-class text and the work-name, publish-time and end-time rows) also
 * get debounced click listeners that call the fragment's handler methods. reset nulls every field
 * that inject set. The fragment calls ButterKnife.inject in onCreateView and ButterKnife.reset in
 * onDestroyView, so the fields are non-null only between those two calls.
 */
package com.bramevel.ui.fragment.teacher;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.MeasureListView;
import com.bramevel.ui.view.MeasuredGridView;
import com.bramevel.ui.view.dimannotation.OfflineWorkExplainView;

public class FragmentTeaArrangeOffline$$ViewInjector<T extends FragmentTeaArrangeOffline> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails if the id is absent from source; the quoted field and method names go
   * into that error message. Every lookup here is required, so a layout missing any of these ids
   * cannot be injected.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.etDescribe = (EditText) finder.castView(finder.findRequiredView(source, R.id.et_describe, "field 'etDescribe'"), R.id.et_describe, "field 'etDescribe'");
    target.tvTextCount = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_text_count, "field 'tvTextCount'"), R.id.tv_text_count, "field 'tvTextCount'");
    target.scrollView = (ScrollView) finder.castView(finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'");
    // The looked-up view is kept in view so the same instance can be cast into the field and also
    // receive the click listener below.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = (Button) finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.gridView = (MeasuredGridView) finder.castView(finder.findRequiredView(source, R.id.grid_view, "field 'gridView'"), R.id.grid_view, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.tv_add_class, "field 'tvAddClass' and method 'onTvAddClassClicked'");
    target.tvAddClass = (TextView) finder.castView(view, R.id.tv_add_class, "field 'tvAddClass'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTvAddClassClicked();
      }
    });
    target.lvSelectedClass = (MeasureListView) finder.castView(finder.findRequiredView(source, R.id.lv_selected_class, "field 'lvSelectedClass'"), R.id.lv_selected_class, "field 'lvSelectedClass'");
    target.tvWorkName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_work_name, "field 'tvWorkName'"), R.id.tv_work_name, "field 'tvWorkName'");
    view = finder.findRequiredView(source, R.id.layout_work_name, "field 'layoutWorkName' and method 'onLayoutWorkNameClicked'");
    target.layoutWorkName = (LinearLayout) finder.castView(view, R.id.layout_work_name, "field 'layoutWorkName'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLayoutWorkNameClicked();
      }
    });
    // OfflineWorkExplainView is a custom view; castView checks it against this type, so the layout
    // must declare that class for this id.
    target.tvExplain = (OfflineWorkExplainView) finder.castView(finder.findRequiredView(source, R.id.tv_explain, "field 'tvExplain'"), R.id.tv_explain, "field 'tvExplain'");
    target.rbOfflineCorrect = (RadioButton) finder.castView(finder.findRequiredView(source, R.id.rb_offline_correct, "field 'rbOfflineCorrect'"), R.id.rb_offline_correct, "field 'rbOfflineCorrect'");
    target.rbOnlineCorrect = (RadioButton) finder.castView(finder.findRequiredView(source, R.id.rb_online_correct, "field 'rbOnlineCorrect'"), R.id.rb_online_correct, "field 'rbOnlineCorrect'");
    target.rgCorrectMethod = (RadioGroup) finder.castView(finder.findRequiredView(source, R.id.rg_correct_method, "field 'rgCorrectMethod'"), R.id.rg_correct_method, "field 'rgCorrectMethod'");
    target.tvPublishTime = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_publish_time, "field 'tvPublishTime'"), R.id.tv_publish_time, "field 'tvPublishTime'");
    view = finder.findRequiredView(source, R.id.layout_publish_time, "field 'layoutPublishTime' and method 'onLayoutPublishTimeClicked'");
    target.layoutPublishTime = (LinearLayout) finder.castView(view, R.id.layout_publish_time, "field 'layoutPublishTime'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLayoutPublishTimeClicked();
      }
    });
    target.tvEndTime = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'"), R.id.tv_end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.layout_end_time, "field 'layoutEndTime' and method 'onLayoutEndTimeClicked'");
    target.layoutEndTime = (LinearLayout) finder.castView(view, R.id.layout_end_time, "field 'layoutEndTime'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLayoutEndTimeClicked();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay on the views being torn down.
   * Afterwards the fragment holds no reference to the destroyed view hierarchy.
   */
  @Override public void reset(T target) {
    target.etDescribe = null;
    target.tvTextCount = null;
    target.scrollView = null;
    target.btnConfirm = null;
    target.gridView = null;
    target.tvAddClass = null;
    target.lvSelectedClass = null;
    target.tvWorkName = null;
    target.layoutWorkName = null;
    target.tvExplain = null;
    target.rbOfflineCorrect = null;
    target.rbOnlineCorrect = null;
    target.rgCorrectMethod = null;
    target.tvPublishTime = null;
    target.layoutPublishTime = null;
    target.tvEndTime = null;
    target.layoutEndTime = null;
  }
}
