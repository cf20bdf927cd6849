/*
 * Binds ActivityPrint's eight view fields to views found by resource id, and clears them again,
 * following ButterKnife's Injector contract. inject runs once the layout exists, and reset sets
 * every field back to null. Each lookup uses findRequiredView, so a missing id fails at injection
 * with the field name in its message, instead of leaving a null field to fail later.
 */
package com.bramevel.ui.activity.print;

import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.ui.view.CommonRadioGroup;
import com.bramevel.ui.view.PrintImageView;

public class ActivityPrint$$ViewInjector<T extends ActivityPrint> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // The ids here must match the @InjectView annotations in ActivityPrint. A field cast to
        // the wrong view class fails in castView, with the same field description in the message.
        target.mScrollView = (ScrollView) finder.castView(finder.findRequiredView(source, R.id.sv_layout, "field 'mScrollView'"), R.id.sv_layout, "field 'mScrollView'");
        target.mShowImgView = (PrintImageView) finder.castView(finder.findRequiredView(source, R.id.iv_show, "field 'mShowImgView'"), R.id.iv_show, "field 'mShowImgView'");
        // mPrintView, mRightView and mStatusLayout are declared as plain View, so they take
        // findRequiredView's result without a castView wrap.
        target.mPrintView = finder.findRequiredView(source, R.id.btn_print, "field 'mPrintView'");
        target.mShowStrView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_q_text, "field 'mShowStrView'"), R.id.tv_q_text, "field 'mShowStrView'");
        target.mRadioGroup = (CommonRadioGroup) finder.castView(finder.findRequiredView(source, R.id.rg_angle, "field 'mRadioGroup'"), R.id.rg_angle, "field 'mRadioGroup'");
        target.mStatusView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_connection_status, "field 'mStatusView'"), R.id.tv_connection_status, "field 'mStatusView'");
        target.mRightView = finder.findRequiredView(source, R.id.tv_right, "field 'mRightView'");
        target.mStatusLayout = finder.findRequiredView(source, R.id.rl_connection_status, "field 'mStatusLayout'");
    }

    @Override
    public void reset(T target) {
        // After reset, any handler that still reads these fields sees null.
        target.mScrollView = null;
        target.mShowImgView = null;
        target.mPrintView = null;
        target.mShowStrView = null;
        target.mRadioGroup = null;
        target.mStatusView = null;
        target.mRightView = null;
        target.mStatusLayout = null;
    }
}
