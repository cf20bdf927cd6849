/*
 * Binds an activity's view fields to the views found in its layout by resource id, wires click
 * handlers to four of them, and later clears those fields again. inject looks up each id as a
 * required view, casts it to the declared field type and stores it on the target. For the rows
 * that react to taps it also attaches a listener that calls a method on the target. reset undoes
 * only the field assignments.
 */
package com.bramevel.ui.activity.teacher;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.quickreturn.NotifyingScrollView;

/**
 * The type parameter ties the binder to ActivityArrangeWE or a subclass, so the target's
 * package-private fields and methods can be reached directly.
 */
public class ActivityArrangeWE$$ViewInjector<T extends com.bramevel.ui.activity.teacher.ActivityArrangeWE>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_add_class,
				"field 'tv_add_class' and method 'addClass'");
		target.tv_add_class = finder.castView(view, R.id.tv_add_class,
				"field 'tv_add_class'");
		// The debouncing listener drops a tap that arrives before the previous one has been
		// handled, so a quick double tap calls addClass once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.addClass();
			}
		});

		view = finder.findRequiredView(source, R.id.lv_selected_class,
				"field 'lv_selected_class'");
		target.lv_selected_class = finder.castView(view,
				R.id.lv_selected_class, "field 'lv_selected_class'");

		view = finder.findRequiredView(source, R.id.tv_support_online_exam,
				"field 'tvSupportOnlineExam'");
		target.tvSupportOnlineExam = finder.castView(view,
				R.id.tv_support_online_exam, "field 'tvSupportOnlineExam'");

		view = finder.findRequiredView(source, R.id.tv_arrange_finish,
				"field 'tv_arrange_finish'");
		target.tv_arrange_finish = finder.castView(view,
				R.id.tv_arrange_finish, "field 'tv_arrange_finish'");

		// The scroll view is kept because the activity passes it to the end-time picker popup.
		view = finder.findRequiredView(source, R.id.sv_container,
				"field 'mNotifyingScrollView'");
		target.mNotifyingScrollView = finder.castView(view, R.id.sv_container,
				"field 'mNotifyingScrollView'");

		view = finder.findRequiredView(source, R.id.tv_sheet_preview,
				"field 'tvSheetPreview' and method 'toShowAnswerSheet'");
		target.tvSheetPreview = finder.castView(view, R.id.tv_sheet_preview,
				"field 'tvSheetPreview'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.toShowAnswerSheet();
			}
		});

		view = finder
				.findRequiredView(source, R.id.tv_work_name, "field 'tvWorkName'");
		target.tvWorkName = finder.castView(view, R.id.tv_work_name,
				"field 'tvWorkName'");

		view = finder.findRequiredView(source, R.id.layout_work_name,
				"field 'layoutWorkName' and method 'onLayoutWorkNameClicked'");
		target.layoutWorkName = finder.castView(view, R.id.layout_work_name,
				"field 'layoutWorkName'");
		// The whole row is clickable, not just the name text inside it, and a tap opens the name
		// editor on the target.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onLayoutWorkNameClicked();
			}
		});

		view = finder.findRequiredView(source, R.id.tv_end_time,
				"field 'tvEndTime'");
		target.tvEndTime = finder.castView(view, R.id.tv_end_time,
				"field 'tvEndTime'");

		view = finder
				.findRequiredView(
						source,
						R.id.layout_end_time,
						"field 'layoutEndTime' and method 'onLayoutEndTimeClicked'");
		target.layoutEndTime = finder.castView(view, R.id.layout_end_time,
				"field 'layoutEndTime'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onLayoutEndTimeClicked();
			}
		});

		view = finder.findRequiredView(source, R.id.tv_we_hint_name,
				"field 'tvWeHintName'");
		target.tvWeHintName = finder.castView(view, R.id.tv_we_hint_name,
				"field 'tvWeHintName'");

		view = finder.findRequiredView(source, R.id.tv_time_title,
				"field 'tvTimeTitle'");
		target.tvTimeTitle = finder.castView(view, R.id.tv_time_title,
				"field 'tvTimeTitle'");
	}

	@Override
	public void reset(T target) {
		target.tv_add_class = null;
		target.lv_selected_class = null;
		target.tvSupportOnlineExam = null;
		target.tv_arrange_finish = null;
		target.mNotifyingScrollView = null;
		target.tvSheetPreview = null;
		target.tvWorkName = null;
		target.layoutWorkName = null;
		target.tvEndTime = null;
		target.layoutEndTime = null;
		target.tvWeHintName = null;
		target.tvTimeTitle = null;
	}
}
