/*
 * Binds the lv_class view of an ActivityClassList to its lvClass field on inject and clears that
 * field on reset; if the view is missing, findRequiredView throws.
 */
package com.bramevel.ui.activity.clspace;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.ui.view.pulltorefresh.PtrListView;

public class ActivityClassList$$ViewInjector<T extends ActivityClassList> implements ButterKnife.Injector<T> {
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		target.lvClass = finder.castView(finder.findRequiredView(source, R.id.lv_class, "field 'lvClass'"), R.id.lv_class, "field 'lvClass'");
	}

	@Override public void reset(T target) {
		target.lvClass = null;
	}
}
