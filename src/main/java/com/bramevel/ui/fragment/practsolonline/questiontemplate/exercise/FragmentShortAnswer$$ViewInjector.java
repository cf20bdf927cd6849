/*
 * Binds the short-answer fragment's views after the parent binder has run: the required btn_answer
 * view gets a debouncing click listener that calls the fragment's answer(), and reset only passes
 * on to the parent.
 */
package com.bramevel.ui.fragment.practsolonline.questiontemplate.exercise;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class FragmentShortAnswer$$ViewInjector<T extends FragmentShortAnswer> extends FragmentCommonSingle$$ViewInjector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		super.inject(finder, target, source);
		View view;
		view = finder.findRequiredView(source, R.id.btn_answer, "method 'answer'");
		view.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override
					public void doClick(
							View v
					) {
						target.answer();
					}
				});
	}

	@Override
	public void reset(T target) {
		super.reset(target);
	}
}
