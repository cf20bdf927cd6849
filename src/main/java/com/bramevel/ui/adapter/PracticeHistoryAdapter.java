/*
 * Shows smart-exercise records as rows with a subject image, a relative time, a colored score and
 * a percentage bar. Records are set as a whole list or added one at a time, and neither way
 * refreshes the view, so the caller must call notifyDataSetChanged. The context field and
 * getDrawableResId come from ResourceAdapterBase.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.SmartExerciseRecord;
import com.bramevel.ui.view.EvaluationProgressBarNew;
import com.bramevel.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class PracticeHistoryAdapter extends ResourceAdapterBase {


    private List<SmartExerciseRecord> records;
    private LayoutInflater inflater;
    public PracticeHistoryAdapter(Context context) {
        // Assigns the context field inherited from ResourceAdapterBase.
        this.context=context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Creates the list on first use, so it also works when setRecords was never called.
     */
    public void addRecord(SmartExerciseRecord record){
        if(records==null)
            records=new ArrayList<SmartExerciseRecord>();
        records.add(record);
    }

    /**
     * Keeps the caller's list as it is, so later changes to that list show on the next refresh.
     */
    public void setRecords(List<SmartExerciseRecord> records) {
        this.records = records;
    }

    @Override
    public int getCount() {
        return records==null?0:records.size();
    }

    @Override
    public Object getItem(int i) {
        return records.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_practicehis, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        SmartExerciseRecord record =records.get(i);
        // The image resource is looked up from the course name by the base class.
        holder.iv_subject.setImageResource(getDrawableResId(record.getCourseName()));
        // Parses the exercise time and formats it relative to now, with the pattern string passed
        // as the format to use.
        holder.tv_recordTime.setText(DateUtil.formatRelative(DateUtil.parseDateTime(record.getExerciseTime()), "yyyy/MM/dd HH:mm"));
        // The fraction of correct answers, as a float. For example, 8 correct of 10 gives 0.8.
        // With zero questions it becomes NaN when there are also zero correct, and that fails both
        // comparisons below, so it takes the last color.
        float scoreRate=(record.getCorrectCount()*1.0f)/(record.getExerciseQuestionCount()*1.0f);
        String color="<font color=";
        // The score color depends on the rate: 0.8 and above, 0.6 up to 0.8, and below 0.6. For
        // example, 7 of 10 gives 0.7 and takes the middle color.
        if (scoreRate>=0.8f){
            color=color+"#87d37b>";
        }else if(scoreRate>=0.6f){
            color=color+"#ffcc33>";
        }else{
            color=color+"#ff7858>";
        }
        // Builds the score as HTML, with the label and total in grey and the correct count in the
        // color picked above. Html.fromHtml turns it into styled text.
        String scoreText="<font color=#aaaaaa>成绩：</font>"+color+record.getCorrectCount()+"</font>/<font color=#aaaaaa>"+record.getExerciseQuestionCount()+"</font>";
        holder.tvScore.setText(Html.fromHtml(scoreText));
        // Joins the course name with the localized practice word.
        holder.recordName.setText(String.format("%s%s", record.getCourseName(), view.getResources().getString(R.string.practice)));

        // 设置百分比
        holder.pbScore.setTaskValue(scoreRate, true);


        return view;

    }

    class ViewHolder {
        @InjectView(R.id.iv_subject)
        ImageView iv_subject;
        @InjectView(R.id.tv_recordTime)
        TextView tv_recordTime;
        @InjectView(R.id.tv_score)
        TextView tvScore;
        @InjectView(R.id.tv_recordName)
        TextView recordName;
        @InjectView(R.id.pb_score)
        EvaluationProgressBarNew pbScore;
        @InjectView(R.id.icon)
        ImageView iconClock;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


}
