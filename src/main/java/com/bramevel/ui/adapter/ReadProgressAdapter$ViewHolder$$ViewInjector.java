/*
 * ButterKnife injector for ReadProgressAdapter.ViewHolder. inject looks up the four required
 * TextViews in the source by id and assigns them to the holder's fields. reset sets the same four
 * fields back to null.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class ReadProgressAdapter$ViewHolder$$ViewInjector<T extends com.bramevel.ui.adapter.ReadProgressAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The field description is what ButterKnife puts in the error raised when the view is
        // missing from the source or has a different type.
        view = finder.findRequiredView(source, R.id.tv_question_number, "field 'tvQuestionNumber'");
        target.tvQuestionNumber = (TextView) finder.castView(view, R.id.tv_question_number, "field 'tvQuestionNumber'");
        view = finder.findRequiredView(source, R.id.tv_marking_progress, "field 'tvMarkingProgress'");
        target.tvMarkingProgress = (TextView) finder.castView(view, R.id.tv_marking_progress, "field 'tvMarkingProgress'");
        view = finder.findRequiredView(source, R.id.tv_percentage, "field 'tvPercentage'");
        target.tvPercentage = (TextView) finder.castView(view, R.id.tv_percentage, "field 'tvPercentage'");
        view = finder.findRequiredView(source, R.id.tv_average_score, "field 'tvAverageScore'");
        target.tvAverageScore = (TextView) finder.castView(view, R.id.tv_average_score, "field 'tvAverageScore'");
    }

    @Override
    public void reset(T target) {
        target.tvQuestionNumber = null;
        target.tvMarkingProgress = null;
        target.tvPercentage = null;
        target.tvAverageScore = null;
    }
}
