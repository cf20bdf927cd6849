/*
 * Binds the required correct_action view to the fragment's correctAction field as a
 * NoScrollViewPager after the parent injector has run, and nulls that field again after the
 * parent's reset.
 */
package com.bramevel.ui.fragment.practsolonline.questiontemplate.analysis;

import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.ui.view.NoScrollViewPager;

public class FragmentCorrectSingleAy$$ViewInjector<T extends FragmentCorrectSingleAy> extends FragmentBaseSingleAy$$ViewInjector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		super.inject(finder, target, source);

		View view = finder.findRequiredView(source, R.id.correct_action, "field 'correctAction'");
		target.correctAction = (NoScrollViewPager) finder.castView(view, R.id.correct_action, "field 'correctAction'");
	}

	@Override
	public void reset(T target) {
		super.reset(target);

		target.correctAction = null;
	}
}
