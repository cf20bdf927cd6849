/*
 * Binds the views of ActivityUpdateAccount. inject finds eight required views by id in source,
 * casts each to its field's type and assigns it to target. It then attaches a debounced listener
 * to the rl_left view that calls target.back, and reset sets those eight fields back to null.
 * ActivityUpdateAccount runs inject right after setContentView in onCreate and reset in onDestroy,
 * so initView and its click handlers can rely on the fields only within that span.
 */
package com.bramevel.ui.activity.setting;

import com.bramevel.R;

public class ActivityUpdateAccount$$ViewInjector<T extends com.bramevel.ui.activity.setting.ActivityUpdateAccount>
        implements butterknife.ButterKnife.Injector<T> {
    @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        android.view.View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_bind, "field 'ivBind'");
        target.ivBind = finder.castView(view, R.id.iv_bind, "field 'ivBind'");
        view = finder.findRequiredView(source, R.id.tv_bind_status, "field 'tvBindStatus'");
        target.tvBindStatus = finder.castView(view, R.id.tv_bind_status, "field 'tvBindStatus'");
        view = finder.findRequiredView(source, R.id.tv_phone_email, "field 'tvPhoneEmail'");
        target.tvPhoneEmail = finder.castView(view, R.id.tv_phone_email, "field 'tvPhoneEmail'");
        view = finder.findRequiredView(source, R.id.tv_question_type, "field 'tvQuestionType'");
        target.tvQuestionType = finder.castView(view, R.id.tv_question_type, "field 'tvQuestionType'");
        view = finder.findRequiredView(source, R.id.tv_prompt, "field 'tvPrompt'");
        target.tvPrompt = finder.castView(view, R.id.tv_prompt, "field 'tvPrompt'");
        view = finder.findRequiredView(source, R.id.tv_prompt_code, "field 'tvPromptCode'");
        target.tvPromptCode = finder.castView(view, R.id.tv_prompt_code, "field 'tvPromptCode'");
        view = finder.findRequiredView(source, R.id.btn_update, "field 'btnUpdate'");
        target.btnUpdate = finder.castView(view, R.id.btn_update, "field 'btnUpdate'");
        // rl_left has no field; it is looked up only to attach the back handler, so reset leaves
        // it out.
        view = finder.findRequiredView(source, R.id.rl_left, "method 'back'");
        ((android.view.View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.back();
            }
        });
    }

    /**
     * Nulling the fields drops the activity's references to its views once it is destroyed; the
     * click listeners set in inject stay on the views.
     */
    @Override public void reset(T target) {
        target.tvTitle = null;
        target.ivBind = null;
        target.tvBindStatus = null;
        target.tvPhoneEmail = null;
        target.tvQuestionType = null;
        target.tvPrompt = null;
        target.tvPromptCode = null;
        target.btnUpdate = null;
    }
}
