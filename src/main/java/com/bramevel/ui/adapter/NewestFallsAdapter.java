/*
 * Lists question rows, each with a category, HTML question text, a note marker, a relative time
 * and an optional check box, and lets a tap either open a question or toggle its pick. Rows read
 * the questions list and the inflater, context and listener held by FallsAdapter. setSelectMode
 * switches tap behaviour and clears picks, taps in select mode add or remove positions in
 * selectedPositions, and getCheckedQuestions turns those positions into ExportQuestion objects.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.domain.beans.jsonsend.ExportQuestion;
import com.bramevel.ui.view.JellyBeanFixTextView;
import com.bramevel.ui.view.VerticalImageSpan;
import com.bramevel.util.DateUtil;
import com.bramevel.util.HtmlImageTagHandler;
import com.bramevel.util.ImagePlaceholderGetter;
import com.bramevel.util.PicassoImageGetter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class NewestFallsAdapter extends FallsAdapter {

    private boolean selectMode;
    /**
     * Positions picked in select mode, in click order; a position appears at most once because a
     * tap on a present one removes it.
     */
    private List<Integer> selectedPositions = new ArrayList<>();

    public NewestFallsAdapter(Context context) {
        super(context);
    }

    /**
     * Clearing and notifyDataSetChanged make every visible row redraw with the check area shown or
     * hidden and all boxes unchecked.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    /**
     * Builds one ExportQuestion per picked position from that item's entry time, offline flag and
     * question id, in click order; with no picks it returns an empty list.
     */
    public ArrayList<ExportQuestion> getCheckedQuestions() {
        ArrayList<ExportQuestion> exportQuestions = new ArrayList<>();
        for (Integer selectedPosition : selectedPositions) {
            QuestionDetail item = getItem(selectedPosition);
            ExportQuestion exportQuestion = new ExportQuestion();
            exportQuestion.setDoQuestionTime(item.getEntryDateTime());
            exportQuestion.setOffline(item.isOffline());
            exportQuestion.setQuestionId(item.getQuestionId());
            exportQuestions.add(exportQuestion);
        }
        return exportQuestions;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_newest_falls, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final QuestionDetail question = questions.get(position);

        holder.tvQuestionType.setText(String.valueOf(question.getQuestionCategoryName()));

        Spanned span;

        // Content whose analysis text contains the fixed marker is parsed with PicassoImageGetter,
        // all other content with ImagePlaceholderGetter; both use the same tag handler.
        if (question.getQuestionAnylysisContent().contains("智慧作业")) {
            span = Html.fromHtml(String.valueOf(question.getQuestionContent()), new PicassoImageGetter(holder.tvQusContent, context
                    .getResources(), Picasso.with(context)), new HtmlImageTagHandler(context));
        } else {
            span = Html.fromHtml(String.valueOf(question.getQuestionContent()), new ImagePlaceholderGetter(holder.tvQusContent, context
                    .getResources(), Picasso.with(context)), new HtmlImageTagHandler(context));
        }

        VerticalImageSpan.replaceImageSpans(span);

        holder.tvQusContent.setText(span);

        holder.icNote.setVisibility(TextUtils.isEmpty(question.getQuestionNote()) ? View.GONE : View.VISIBLE);

        // The time is set only when the entry time has more than 16 characters; the first 16 are
        // formatted, which for a yyyy-MM-dd HH:mm:ss value keeps yyyy-MM-dd HH:mm.
        if (!TextUtils.isEmpty(question.getEntryDateTime()) && question.getEntryDateTime().length() > 16) {
            holder.tvTime.setText(DateUtil.toChineseRelative(question.getEntryDateTime().substring(0, 16)));
        }

        holder.checkLayout.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        // Set on every bind because a recycled row may still show the box of another position.
        holder.checkBox.setChecked(selectedPositions.contains(position));

        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectMode) {
                    if (selectedPositions.contains(position)) {
                        // The Integer cast makes List.remove drop the matching value; a plain int
                        // would be read as an index.
                        selectedPositions.remove((Integer) position);
                        holder.checkBox.setChecked(false);
                    } else {
                        selectedPositions.add(position);
                        holder.checkBox.setChecked(true);
                    }
                    // In select mode the listener must implement SelectionListener or this cast
                    // throws; it gets the pick count after each toggle.
                    if (listener != null) {
                        ((SelectionListener) listener).onCheckedCountChanged(selectedPositions.size());
                    }
                } else {
                    if (listener != null) {
                        listener.toDetail(position);
                    }
                }
            }
        });
        return convertView;
    }

    public interface SelectionListener extends OnQuestionActionListener {
        void onCheckedCountChanged(int size);
    }

    static class ViewHolder {
        @InjectView(R.id.tv_questionType)
        TextView tvQuestionType;
        @InjectView(R.id.ic_note)
        View icNote;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.rl_head)
        RelativeLayout rlHead;
        @InjectView(R.id.tv_qus_content)
        JellyBeanFixTextView tvQusContent;
        @InjectView(R.id.ll_content)
        LinearLayout llContent;
        @InjectView(R.id.check_layout)
        LinearLayout checkLayout;
        @InjectView(R.id.check_box)
        CheckBox checkBox;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
