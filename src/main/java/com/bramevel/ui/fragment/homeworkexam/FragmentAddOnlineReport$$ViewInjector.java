/*
 * Binds the add-report fragment's views and click handlers to a layout through ButterKnife's
 * Finder, and clears those bindings again. inject looks up each required view by id and casts it
 * into the matching target field. For the five selectable rows and the confirm button it also
 * attaches a debouncing listener that forwards the click to the target's handler method. reset
 * nulls every field it bound, so the fragment keeps no views once its view is destroyed. The
 * target fields must not be private, because this class writes them directly.
 */
package com.bramevel.ui.fragment.homeworkexam;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

/**
 * T is bounded by the fragment type so that inject and reset can reach its package-visible fields
 * and handler methods without casts.
 */
public class FragmentAddOnlineReport$$ViewInjector<T extends FragmentAddOnlineReport>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener must be attached before the next
        // findRequiredView call replaces it.
        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // layout, so every view bound here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.tv_report_name, "field 'tvReportName'");
        target.tvReportName = (TextView) finder.castView(view, R.id.tv_report_name, "field 'tvReportName'");
        // The description names both the field and the click method because this one view serves
        // both bindings.
        view = finder.findRequiredView(source, R.id.layout_report_name, "field 'layoutReportName' and method 'onLayoutReportNameClicked'");
        target.layoutReportName = (LinearLayout) finder.castView(view, R.id.layout_report_name, "field 'layoutReportName'");
        // The debouncing listener drops rapid repeated clicks before they reach the fragment's
        // handler, so a double tap does not open two pickers or screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLayoutReportNameClicked();
            }

        });
        view = finder.findRequiredView(source, R.id.tv_course_name, "field 'tvCourseName'");
        target.tvCourseName = (TextView) finder.castView(view, R.id.tv_course_name, "field 'tvCourseName'");
        view = finder.findRequiredView(source, R.id.layout_select_course, "field 'layoutSelectCourse' and method 'onLayoutSelectCourseClicked'");
        target.layoutSelectCourse = (LinearLayout) finder.castView(view, R.id.layout_select_course, "field 'layoutSelectCourse'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLayoutSelectCourseClicked();
            }

        });
        view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'");
        target.tvArea = (TextView) finder.castView(view, R.id.tv_area, "field 'tvArea'");
        view = finder.findRequiredView(source, R.id.layout_area, "field 'layoutArea' and method 'onLayoutAreaClicked'");
        target.layoutArea = (LinearLayout) finder.castView(view, R.id.layout_area, "field 'layoutArea'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLayoutAreaClicked();
            }

        });
        view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
        target.tvStartTime = (TextView) finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
        view = finder.findRequiredView(source, R.id.layout_start_time, "field 'layoutStartTime' and method 'onLayoutStartTimeClicked'");
        target.layoutStartTime = (LinearLayout) finder.castView(view, R.id.layout_start_time, "field 'layoutStartTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLayoutStartTimeClicked();
            }

        });
        view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
        target.tvEndTime = (TextView) finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
        view = finder.findRequiredView(source, R.id.layout_end_time, "field 'layoutEndTime' and method 'onLayoutEndTimeClicked'");
        target.layoutEndTime = (LinearLayout) finder.castView(view, R.id.layout_end_time, "field 'layoutEndTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLayoutEndTimeClicked();
            }

        });
        // Confirm is debounced the same way, which keeps a quick double tap from sending the
        // create request twice.
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onBtnConfirmClicked'");
        target.btnConfirm = (Button) finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnConfirmClicked();
            }

        });
        // root has no listener; the fragment uses it only as the anchor view for its popups.
        view = finder.findRequiredView(source, R.id.root, "field 'root'");
        target.root = (LinearLayout) finder.castView(view, R.id.root, "field 'root'");
    }

    /**
     * Only field references are cleared here; the click listeners stay on the views, which are
     * dropped along with the fragment's view.
     */
    @Override
    public void reset(T target) {
        target.tvReportName = null;
        target.layoutReportName = null;
        target.tvCourseName = null;
        target.layoutSelectCourse = null;
        target.tvArea = null;
        target.layoutArea = null;
        target.tvStartTime = null;
        target.layoutStartTime = null;
        target.tvEndTime = null;
        target.layoutEndTime = null;
        target.btnConfirm = null;
        target.root = null;
    }
}
