/*
 * Binds FragmentPrint's six guide views from the fragment's inflated view, and nulls them on
 * reset, following ButterKnife's Injector contract. Every lookup is required, so a layout missing
 * one of these ids fails at injection with the field name in the message.
 */
package com.bramevel.ui.activity.print;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class FragmentPrint$$ViewInjector<T extends FragmentPrint> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // mExitView and mPreviousView are plain View and skip castView; the others are cast to
        // TextView or ImageView.
        target.mExitView = finder.findRequiredView(source, R.id.tv_exit, "field 'mExitView'");
        target.mPreviousView = finder.findRequiredView(source, R.id.tv_previous, "field 'mPreviousView'");
        target.mBottomView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_bottom, "field 'mBottomView'"), R.id.tv_bottom, "field 'mBottomView'");
        target.mTipTitleView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_tip_title, "field 'mTipTitleView'"), R.id.tv_tip_title, "field 'mTipTitleView'");
        target.mTipContentView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_tip_content, "field 'mTipContentView'"), R.id.tv_tip_content, "field 'mTipContentView'");
        target.mTipView = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_tip, "field 'mTipView'"), R.id.iv_tip, "field 'mTipView'");
    }

    @Override
    public void reset(T target) {
        // FragmentPrint calls reset from onDestroy, so these fields are null from then on.
        target.mExitView = null;
        target.mPreviousView = null;
        target.mBottomView = null;
        target.mTipTitleView = null;
        target.mTipContentView = null;
        target.mTipView = null;
    }
}
