/*
 * Binds the exchange-code screen's views and click handlers onto an ActivityVipActivate instance.
 * inject looks up each view by id in source, casts it into the matching field and wires clicks to
 * the target's handler methods; reset clears the fields again. The description strings appear in
 * the error ButterKnife raises when a required view is missing or has the wrong type.
 */
package com.bramevel.ui.activity.studentcenter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.EmojiBannedEditText;

public class ActivityVipActivate$$ViewInjector<T extends ActivityVipActivate> implements ButterKnife.Injector<T>
{
    public ActivityVipActivate$$ViewInjector()
    {
    }

    public void inject(ButterKnife.Finder finder, final T target, Object source)
    {
        target.etChanged = (EmojiBannedEditText)finder.castView(finder.findRequiredView(source, R.id.et_changed, "field 'etChanged'"), R.id.et_changed, "field 'etChanged'");
        View view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onIvClearClicked'");
        target.ivClear = (ImageView)finder.castView(view, R.id.iv_clear, "field 'ivClear'");
        // DebouncingOnClickListener ignores further clicks until its re-enable has been posted to
        // the main thread, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View view)
            {
                target.onIvClearClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onBtnSubmitClicked'");
        target.btnSubmit = (Button)finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View view)
            {
                target.onBtnSubmitClicked();
            }
        });
        // tv_clause only gets a click handler and has no field, so reset has nothing to clear for
        // it.
        view = finder.findRequiredView(source, R.id.tv_clause, "method 'onTvClauseClicked'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View view)
            {
                target.onTvClauseClicked();
            }
        });
    }

    public void reset(T target)
    {
        target.etChanged = null;
        target.ivClear = null;
        target.btnSubmit = null;
    }
}
