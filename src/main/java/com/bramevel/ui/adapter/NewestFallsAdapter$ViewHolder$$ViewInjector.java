/*
 * Binds each view field of NewestFallsAdapter.ViewHolder to the child with the matching id inside
 * one inflated row, and sets them all back to null in reset. ButterKnife.inject, called from the
 * holder's constructor, finds this class by its name and calls inject with the row view as source.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.ui.view.JellyBeanFixTextView;

public class NewestFallsAdapter$ViewHolder$$ViewInjector<T extends NewestFallsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    /**
     * Each field takes two steps: findRequiredView fails with a message naming the field if the id
     * is missing from the row, then castView fails if the view is not of the field's type, so
     * removing or retyping any of these ids in the row layout breaks every row.
     */
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_questionType, "field 'tvQuestionType'");
        target.tvQuestionType = (TextView) finder.castView(view, R.id.tv_questionType, "field 'tvQuestionType'");
        // icNote is a plain View, so it needs no cast.
        view = finder.findRequiredView(source, R.id.ic_note, "field 'icNote'");
        target.icNote = view;
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.rl_head, "field 'rlHead'");
        target.rlHead = (RelativeLayout) finder.castView(view, R.id.rl_head, "field 'rlHead'");
        view = finder.findRequiredView(source, R.id.tv_qus_content, "field 'tvQusContent'");
        target.tvQusContent = (JellyBeanFixTextView) finder.castView(view, R.id.tv_qus_content, "field 'tvQusContent'");
        view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        target.llContent = (LinearLayout) finder.castView(view, R.id.ll_content, "field 'llContent'");
        view = finder.findRequiredView(source, R.id.check_layout, "field 'checkLayout'");
        target.checkLayout = (LinearLayout) finder.castView(view, R.id.check_layout, "field 'checkLayout'");
        view = finder.findRequiredView(source, R.id.check_box, "field 'checkBox'");
        target.checkBox = (CheckBox) finder.castView(view, R.id.check_box, "field 'checkBox'");
    }

    @Override public void reset(T target) {
        target.tvQuestionType = null;
        target.icNote = null;
        target.tvTime = null;
        target.rlHead = null;
        target.tvQusContent = null;
        target.llContent = null;
        target.checkLayout = null;
        target.checkBox = null;
    }
}
