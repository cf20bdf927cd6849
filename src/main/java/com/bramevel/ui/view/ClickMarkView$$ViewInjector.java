/*
 * Binds ClickMarkView's seven child views to its fields by resource id. It also attaches click
 * listeners to the plus, minus and close controls, which call the target's matching handlers.
 * reset clears the same seven fields. Every lookup uses findRequiredView, so the inflated layout
 * must contain each id.
 */
package com.bramevel.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ClickMarkView$$ViewInjector<T extends com.bramevel.ui.view.ClickMarkView>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The symbol, number and two layout containers are bound only and get no click listeners.
        target.tvSymbol = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_symbol, "field 'tvSymbol'"), R.id.tv_symbol, "field 'tvSymbol'");
        target.tvNumber = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'"), R.id.tv_number, "field 'tvNumber'");
        target.layoutScore = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.layout_score, "field 'layoutScore'"), R.id.layout_score, "field 'layoutScore'");
        target.layoutCtrl = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.layout_ctrl, "field 'layoutCtrl'"), R.id.layout_ctrl, "field 'layoutCtrl'");
        // Each clickable view goes through the same steps: find it into the reused local, cast it
        // into its field, then attach a DebouncingOnClickListener. That listener drops clicks that
        // come in a rapid burst.
        view = finder.findRequiredView(source, R.id.tv_plus, "field 'tvPlus' and method 'onTvPlusClicked'");
        target.tvPlus = (TextView) finder.castView(view, R.id.tv_plus, "field 'tvPlus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onTvPlusClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_minus, "field 'tvMinus' and method 'onTvMinusClicked'");
        target.tvMinus = (TextView) finder.castView(view, R.id.tv_minus, "field 'tvMinus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onTvMinusClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onIvCloseClicked'");
        target.ivClose = (ImageView) finder.castView(view, R.id.iv_close, "field 'ivClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onIvCloseClicked();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Clears exactly the fields that inject sets.
        target.tvSymbol = null;
        target.tvNumber = null;
        target.layoutScore = null;
        target.layoutCtrl = null;
        target.tvPlus = null;
        target.tvMinus = null;
        target.ivClose = null;
    }
}
