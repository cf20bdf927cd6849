/*
 * Binds the list view lv_edit_tags to lvEditTags, failing if it is missing from the layout, and
 * reset drops that reference.
 */
package com.bramevel.ui.activity.practsolonline;

import butterknife.ButterKnife;

import com.bramevel.R;

public class ActivityEditTag$$ViewInjector<T extends ActivityEditTag>
        implements ButterKnife.Injector<T>
{
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source)
    {
        target.lvEditTags = finder.castView(finder.findRequiredView(source, R.id.lv_edit_tags, "field 'lvEditTags'"), R.id.lv_edit_tags, "field 'lvEditTags'");
    }

    @Override
    public void reset(T target)
    {
        target.lvEditTags = null;
    }
}
