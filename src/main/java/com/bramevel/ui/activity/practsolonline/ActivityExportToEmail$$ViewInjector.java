/*
 * Binds the email field, clear icon and submit button from the source view with ButterKnife.
 * Clicks on the icon and the button go to onIvClearClicked and onBtnSubmitClicked through
 * debouncing listeners, which filter rapid repeated clicks. reset drops all three references.
 */
package com.bramevel.ui.activity.practsolonline;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ActivityExportToEmail$$ViewInjector<T extends ActivityExportToEmail>
        implements ButterKnife.Injector<T>
{
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source)
    {
        target.etChanged = finder.castView(finder.findRequiredView(source, R.id.et_changed, "field 'etChanged'"), R.id.et_changed, "field 'etChanged'");
        // One local is reused for both clickable views. Each listener calls a method on target, so
        // reassigning view does not affect the earlier listener.
        View view;
        // findRequiredView throws if the id is missing, and the text names the field and method in
        // that error.
        view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onIvClearClicked'");
        target.ivClear = finder.castView(view, R.id.iv_clear, "field 'ivClear'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onIvClearClicked();
            }
        });
        // The submit button is bound and wired the same way as the clear icon.
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onBtnSubmitClicked'");
        target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onBtnSubmitClicked();
            }
        });
    }

    @Override
    public void reset(T target)
    {
        target.etChanged = null;
        target.ivClear = null;
        target.btnSubmit = null;
    }
}
