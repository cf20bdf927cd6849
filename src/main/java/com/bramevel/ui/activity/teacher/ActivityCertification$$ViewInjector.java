/*
 * Connects ActivityCertification's view fields and click handlers to its layout. rl_right and
 * tv_check_reason are each stored in a field and given a listener that calls recertification or
 * checkReason. rl_prompt, tv_cti_prompt, iv_status and v_padding are only stored. rl_left only
 * gets a listener that calls back. reset nulls the six stored fields.
 */
package com.bramevel.ui.activity.teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ActivityCertification$$ViewInjector<T extends ActivityCertification> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One lookup serves both the field cast and the listener. The description therefore names
        // both uses in the error raised when the id is missing.
        View view = finder.findRequiredView(source, R.id.rl_right, "field 'rlRight' and method 'recertification'");
        target.rlRight = (RelativeLayout) finder.castView(view, R.id.rl_right, "field 'rlRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.recertification();
            }
        });
        target.rlPrompt = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_prompt, "field 'rlPrompt'"), R.id.rl_prompt, "field 'rlPrompt'");
        target.tvCtiPrompt = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_cti_prompt, "field 'tvCtiPrompt'"), R.id.tv_cti_prompt, "field 'tvCtiPrompt'");
        // The view variable is reused for the second binding that needs both a field and a method.
        view = finder.findRequiredView(source, R.id.tv_check_reason, "field 'tvCheckReason' and method 'checkReason'");
        target.tvCheckReason = (TextView) finder.castView(view, R.id.tv_check_reason, "field 'tvCheckReason'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.checkReason();
            }
        });
        target.ivStatus = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'"), R.id.iv_status, "field 'ivStatus'");
        // Stored as a plain View, so no cast is needed.
        target.vPadding = finder.findRequiredView(source, R.id.v_padding, "field 'vPadding'");
        ((View) finder.findRequiredView(source, R.id.rl_left, "method 'back'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.rlRight = null;
        target.rlPrompt = null;
        target.tvCtiPrompt = null;
        target.tvCheckReason = null;
        target.ivStatus = null;
        target.vPadding = null;
    }
}
