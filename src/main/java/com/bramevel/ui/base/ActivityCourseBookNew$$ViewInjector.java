/*
 * Binds the fl_course frame, the second_layout linear layout and the course_layout view of an
 * ActivityCourseBookNew through the ButterKnife finder, and reset drops those references again.
 */
package com.bramevel.ui.base;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bramevel.R;

public class ActivityCourseBookNew$$ViewInjector<T extends ActivityCourseBookNew> implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		target.flContainer = finder.castView(finder.findRequiredView(source, R.id.fl_course, "field 'flContainer'"), R.id.fl_course,
			"field 'flContainer'");
		target.secondLayout = finder.castView(finder.findRequiredView(source, R.id.second_layout, "field 'secondLayout'"),
			R.id.second_layout, "field 'secondLayout'");
		// Stored as a plain View, so no cast is needed, unlike the two fields above.
		target.courseContainer = finder.findRequiredView(source, R.id.course_layout, "field 'courseContainer'");
	}

	@Override
	public void reset(T target) {
		// Nulling the fields keeps the target from holding views after the injector is reset.
		target.flContainer = null;
		target.secondLayout = null;
		target.courseContainer = null;
	}
}
