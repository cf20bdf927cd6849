/*
 * Binds the share dialog's view fields to the views found by ID in an inflated layout, and clears
 * them again. inject looks up each required view through the finder, casts it to the field's
 * declared type and stores it on the target. reset nulls those same fields so the target no longer
 * holds the views. The quoted field name passed with each lookup is the description ButterKnife
 * puts in its error when a view is missing or has the wrong type.
 */
package com.bramevel.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;

/**
 * Generic over T, so one injector serves FancyShareDialog and any subclass. It can assign the
 * fields directly because they are package-private in the dialog and this class is in the same
 * package.
 */
public class FancyShareDialog$$ViewInjector<T extends FancyShareDialog> implements
        ButterKnife.Injector<T> {

    /**
     * One local view is reused for every lookup, and each field is set by a find followed by a
     * cast. A missing or mismatched ID therefore throws at the first bad view, and the fields
     * after it stay unset.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
        view = finder.findRequiredView(source, R.id.iv_share_cancel, "field 'ivShareCancel'");
        target.ivShareCancel = finder.castView(view, R.id.iv_share_cancel, "field 'ivShareCancel'");
        view = finder.findRequiredView(source, R.id.tv_subject_ques, "field 'tvSubjectQues'");
        target.tvSubjectQues = finder.castView(view, R.id.tv_subject_ques, "field 'tvSubjectQues'");
        view = finder.findRequiredView(source, R.id.itb_qq_friend, "field 'itbQqFriend'");
        target.itbQqFriend = finder.castView(view, R.id.itb_qq_friend, "field 'itbQqFriend'");
        view = finder.findRequiredView(source, R.id.itb_q_zone, "field 'itbQZone'");
        target.itbQZone = finder.castView(view, R.id.itb_q_zone, "field 'itbQZone'");
        view = finder.findRequiredView(source, R.id.itb_wx_friend, "field 'itbWxFriend'");
        target.itbWxFriend = finder.castView(view, R.id.itb_wx_friend, "field 'itbWxFriend'");
        view = finder.findRequiredView(source, R.id.itb_wx_friend_circle, "field 'itbWxFriendCircle'");
        target.itbWxFriendCircle = finder.castView(view, R.id.itb_wx_friend_circle, "field 'itbWxFriendCircle'");
        view = finder.findRequiredView(source, R.id.iv_ox, "field 'ivOx'");
        target.ivOx = finder.castView(view, R.id.iv_ox, "field 'ivOx'");
        view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
        target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
        view = finder.findRequiredView(source, R.id.fl_topContainer, "field 'flTopContainer'");
        target.flTopContainer = finder.castView(view, R.id.fl_topContainer, "field 'flTopContainer'");
        view = finder.findRequiredView(source, R.id.tv_ques_count, "field 'tvQuesCount'");
        target.tvQuesCount = finder.castView(view, R.id.tv_ques_count, "field 'tvQuesCount'");
        view = finder.findRequiredView(source, R.id.ll_qus_count, "field 'llQusCount'");
        target.llQusCount = finder.castView(view, R.id.ll_qus_count, "field 'llQusCount'");
        view = finder.findRequiredView(source, R.id.rl_text, "field 'rlText'");
        target.rlText = finder.castView(view, R.id.rl_text, "field 'rlText'");
        view = finder.findRequiredView(source, R.id.rl_line, "field 'rlLine'");
        target.rlLine = finder.castView(view, R.id.rl_line, "field 'rlLine'");
        view = finder.findRequiredView(source, R.id.tv_show, "field 'tvShow'");
        target.tvShow = finder.castView(view, R.id.tv_show, "field 'tvShow'");
    }

    /**
     * Must null every field that inject assigns; any field left out would keep its view referenced
     * after reset.
     */
    @Override public void reset(T target) {
        target.llContent = null;
        target.ivShareCancel = null;
        target.tvSubjectQues = null;
        target.itbQqFriend = null;
        target.itbQZone = null;
        target.itbWxFriend = null;
        target.itbWxFriendCircle = null;
        target.ivOx = null;
        target.ivBg = null;
        target.flTopContainer = null;
        target.tvQuesCount = null;
        target.llQusCount = null;
        target.rlText = null;
        target.rlLine = null;
        target.tvShow = null;
    }
}
