/*
 * Binds the views of the offline-report fragment's layout to that fragment's fields, and routes
 * taps on four of them to the fragment's handler methods. inject looks up each id in the source,
 * casts the view to the field's type and stores it. For clickable views it also installs a
 * debouncing listener that calls the matching method on the target. reset clears every field that
 * inject set, and pairs with ButterKnife.reset in the fragment's onDestroyView.
 */
package com.bramevel.ui.fragment.homeworkexam;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.MeasuredGridView;

public class FragmentAddOfflineReport$$ViewInjector<T extends FragmentAddOfflineReport>
        implements ButterKnife.Injector<T> {

    /**
     * findRequiredView throws if the id is absent from the source, and castView throws if the view
     * has the wrong type. The quoted text names the field or method in that error message. The
     * local view is reused for each lookup, so each listener is attached right after its view is
     * found.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_report_name, "field 'tvReportName'");
        target.tvReportName = (TextView) finder.castView(view, R.id.tv_report_name, "field 'tvReportName'");
        view = finder.findRequiredView(source, R.id.layout_report_name, "field 'layoutReportName' and method 'onLayoutReportNameClicked'");
        target.layoutReportName = (LinearLayout) finder.castView(view, R.id.layout_report_name, "field 'layoutReportName'");
        // The target is final so that the listener can call onLayoutReportNameClicked later. The
        // debouncing base class drops taps that arrive too quickly one after another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onLayoutReportNameClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_course_name, "field 'tvCourseName'");
        target.tvCourseName = (TextView) finder.castView(view, R.id.tv_course_name, "field 'tvCourseName'");
        view = finder.findRequiredView(source, R.id.layout_select_course, "field 'layoutSelectCourse' and method 'onLayoutSelectCourseClicked'");
        target.layoutSelectCourse = (LinearLayout) finder.castView(view, R.id.layout_select_course, "field 'layoutSelectCourse'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onLayoutSelectCourseClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'");
        target.tvArea = (TextView) finder.castView(view, R.id.tv_area, "field 'tvArea'");
        view = finder.findRequiredView(source, R.id.layout_area, "field 'layoutArea' and method 'onLayoutAreaClicked'");
        target.layoutArea = (LinearLayout) finder.castView(view, R.id.layout_area, "field 'layoutArea'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onLayoutAreaClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
        target.gridView = (MeasuredGridView) finder.castView(view, R.id.grid_view, "field 'gridView'");
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onBtnConfirmClicked'");
        target.btnConfirm = (Button) finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onBtnConfirmClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
        target.scrollView = (ScrollView) finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    }

    /**
     * Only the fields are nulled here. The click listeners attached in inject are not removed.
     */
    @Override public void reset(T target) {
        target.tvReportName = null;
        target.layoutReportName = null;
        target.tvCourseName = null;
        target.layoutSelectCourse = null;
        target.tvArea = null;
        target.layoutArea = null;
        target.gridView = null;
        target.btnConfirm = null;
        target.scrollView = null;
    }
}
