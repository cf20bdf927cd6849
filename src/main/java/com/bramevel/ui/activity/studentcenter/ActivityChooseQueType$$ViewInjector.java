/*
 * Binds the twelve view fields of ActivityChooseQueType to the views with matching ids in the
 * given source, and clears them again. inject looks up each id with findRequiredView, passing a
 * description of the field so that a missing view can be reported by name. castView then converts
 * the view to the field's declared type. reset sets all twelve fields back to null, so the
 * activity must not use them after reset until inject runs again. ActivityChooseQueType reaches
 * this code through ButterKnife.inject(this) after setContentView, so the layout is already
 * inflated when these lookups run.
 */
package com.bramevel.ui.activity.studentcenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class ActivityChooseQueType$$ViewInjector<T extends ActivityChooseQueType>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // Every lookup is required, so a layout without any one of these ids makes inject fail
        // instead of leaving that field null.
        target.btnLeft =
                finder.castView(finder.findRequiredView(source, R.id.btn_left, "field 'btnLeft'"),
                        R.id.btn_left, "field 'btnLeft'");
        target.txtLeft =
                finder.castView(finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft'"),
                        R.id.txt_left, "field 'txtLeft'");
        target.rlLeft =
                finder.castView(finder.findRequiredView(source, R.id.rl_left, "field 'rlLeft'"),
                        R.id.rl_left, "field 'rlLeft'");
        target.btnRight =
                finder.castView(
                        finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'"),
                        R.id.btn_right, "field 'btnRight'");
        target.rlRight =
                finder.castView(finder.findRequiredView(source, R.id.rl_right, "field 'rlRight'"),
                        R.id.rl_right, "field 'rlRight'");
        target.tvTitle =
                finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"),
                        R.id.tv_title, "field 'tvTitle'");
        target.tvAlreadyCorrection = finder.castView(
                finder.findRequiredView(source, R.id.tv_already_correction, "field 'tvAlreadyCorrection'"),
                R.id.tv_already_correction, "field 'tvAlreadyCorrection'");
        target.rlBody =
                finder.castView(finder.findRequiredView(source, R.id.rl_body, "field 'rlBody'"),
                        R.id.rl_body, "field 'rlBody'");
        target.rlHeadroot = finder.castView(
                finder.findRequiredView(source, R.id.rl_headroot, "field 'rlHeadroot'"),
                R.id.rl_headroot, "field 'rlHeadroot'");
        target.rlHead =
                finder.castView(finder.findRequiredView(source, R.id.rl_head, "field 'rlHead'"),
                        R.id.rl_head, "field 'rlHead'");
        // container is the layout that ActivityChooseQueType fills with ChooseQueTypeView children
        // and later reads back, so its binding matters more than the header views.
        target.container =
                finder.castView(finder.findRequiredView(source, R.id.container, "field 'container'"),
                        R.id.container, "field 'container'");
        target.root =
                finder.castView(finder.findRequiredView(source, R.id.root, "field 'root'"),
                        R.id.root, "field 'root'");
    }

    @Override
    public void reset(T target) {
        // Only the fields are cleared; the views themselves and anything attached to them are left
        // as they are.
        target.btnLeft = null;
        target.txtLeft = null;
        target.rlLeft = null;
        target.btnRight = null;
        target.rlRight = null;
        target.tvTitle = null;
        target.tvAlreadyCorrection = null;
        target.rlBody = null;
        target.rlHeadroot = null;
        target.rlHead = null;
        target.container = null;
        target.root = null;
    }
}
