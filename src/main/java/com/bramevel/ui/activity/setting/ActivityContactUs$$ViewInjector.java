/*
 * Wires clicks on the ll_call view to ActivityContactUs.callTelePhone through ButterKnife's
 * DebouncingOnClickListener, which drops repeat clicks that come in quick succession. reset does
 * nothing because no view is stored in a field.
 */
package com.bramevel.ui.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ActivityContactUs$$ViewInjector<T extends ActivityContactUs>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T activity, Object source) {
        ((View) finder.findRequiredView(source, R.id.ll_call, "method 'callTelePhone'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.callTelePhone();
            }
        });
    }

    @Override
    public void reset(T activity) {

    }
}
