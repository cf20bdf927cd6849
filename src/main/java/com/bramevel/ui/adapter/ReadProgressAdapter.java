/*
 * ListView adapter for per-question marking progress rows. setQuestions replaces the list and
 * notifies the view. getView inflates item_read_progress only when no recycled view is given, and
 * caches a ButterKnife-injected ViewHolder in the view's tag. It then fills in the question
 * number, progress, percentage and average.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.QuestionReadProgressModel;

import java.util.List;

public class ReadProgressAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<QuestionReadProgressModel> questions;

    public ReadProgressAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setQuestions(List<QuestionReadProgressModel> questions) {
        this.questions = questions;
        // Notifying here makes the ListView re-query getCount and rebind rows with the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for rows before setQuestions is
        // called.
        return questions == null ? 0 : questions.size();
    }

    @Override
    public QuestionReadProgressModel getItem(int i) {
        return questions == null ? null : questions.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so they are not stable across list replacement.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_read_progress, viewGroup, false);
            viewHolder = new ViewHolder(convertView);
            // The holder rides in the tag so recycled views skip the view lookups on later binds.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        QuestionReadProgressModel question = getItem(i);
        // A null entry returns the view untouched, so a recycled row keeps the text of whatever it
        // showed before.
        if (question == null) {
            return convertView;
        }

        viewHolder.tvQuestionNumber.setText(question.getQuestionNumber());
        viewHolder.tvMarkingProgress.setText(question.getReadPaperProgress());
        viewHolder.tvPercentage.setText(question.getReadPaperPercentage());
        viewHolder.tvAverageScore.setText(question.getAverage());
        return convertView;
    }

    /**
     * Fields are filled by ButterKnife.inject from the ids in their annotations; the constructor
     * must run on a view inflated from the row layout.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_question_number)
        TextView tvQuestionNumber;
        @InjectView(R.id.tv_marking_progress)
        TextView tvMarkingProgress;
        @InjectView(R.id.tv_percentage)
        TextView tvPercentage;
        @InjectView(R.id.tv_average_score)
        TextView tvAverageScore;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
