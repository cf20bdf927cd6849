/*
 * Binds the tag editor's input field, tag list and clear icon from the source view with
 * ButterKnife. Clear-icon clicks go to clearText through a debouncing listener. reset drops all
 * three references.
 */
package com.bramevel.ui.activity.practsolonline;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ActivityCreateOrEditTag$$ViewInjector<T extends ActivityCreateOrEditTag>
        implements ButterKnife.Injector<T>
{
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source)
    {
        target.etInputTag = finder.castView(finder.findRequiredView(source, R.id.et_input_tag, "field 'etInputTag'"), R.id.et_input_tag, "field 'etInputTag'");
        target.tagview = finder.castView(finder.findRequiredView(source, R.id.tagview, "field 'tagview'"), R.id.tagview, "field 'tagview'");
        View view;
        // findRequiredView throws if the id is missing from the layout, and the text names the
        // field and method in that error. The same view is cast into ivClear and also given the
        // click listener.
        view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'clearText'");
        target.ivClear = finder.castView(view, R.id.iv_clear, "field 'ivClear'");
        // The debouncing listener filters rapid repeated clicks, so one tap runs clearText only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.clearText();
            }
        });
    }

    @Override
    public void reset(T target)
    {
        target.etInputTag = null;
        target.tagview = null;
        target.ivClear = null;
    }
}
