/*
 * Binds each named view of a collected-question row to its matching field on the row holder, and
 * clears them again. `inject` finds each required view by id in `source`; it casts most to their
 * field types and stores `icNote` and `line` as plain views. `reset` sets all nine fields back to
 * null.
 */
package com.bramevel.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;

public class NewestCollectAdapter$ViewHolder$$ViewInjector<T extends NewestCollectAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_questionType, "field 'tvQuestionType'");
        target.tvQuestionType = finder.castView(view, R.id.tv_questionType, "field 'tvQuestionType'");
        view = finder.findRequiredView(source, R.id.ic_note, "field 'icNote'");
        // No cast is needed because the field is declared as a plain `View`; the same holds for
        // `line` below.
        target.icNote = view;
        view = finder.findRequiredView(source, R.id.tag, "field 'tagTxt'");
        target.tagTxt = finder.castView(view, R.id.tag, "field 'tagTxt'");
        view = finder.findRequiredView(source, R.id.icon, "field 'tagIcon'");
        target.tagIcon = finder.castView(view, R.id.icon, "field 'tagIcon'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.rl_head, "field 'rlHead'");
        target.rlHead = finder.castView(view, R.id.rl_head, "field 'rlHead'");
        view = finder.findRequiredView(source, R.id.tv_qus_content, "field 'tvQusContent'");
        target.tvQusContent = finder.castView(view, R.id.tv_qus_content, "field 'tvQusContent'");
        view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line = view;
    }

    @Override
    public void reset(T target) {
        target.tvQuestionType = null;
        target.icNote = null;
        target.tagTxt = null;
        target.tagIcon = null;
        target.tvTime = null;
        target.rlHead = null;
        target.tvQusContent = null;
        target.llContent = null;
        target.line = null;
    }
}
