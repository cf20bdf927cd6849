/*
 * Keeps an in-memory list of QuestionDetail and shows each one as a row with its category, rich
 * HTML content, a collect icon and an optional note. The methods that change the list or its items
 * do not refresh the view, so changes show only after notifyDataSetChanged. Taps on the collect
 * area or on the content reach an OnQuestionActionListener as row positions.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.ui.view.JellyBeanFixTextView;
import com.bramevel.ui.view.VerticalImageSpan;
import com.bramevel.util.HtmlImageTagHandler;
import com.bramevel.util.ImagePlaceholderGetter;
import com.bramevel.util.PicassoImageGetter;
import com.bramevel.util.VipNotifier;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FallsAdapter extends BaseAdapter {
    protected Context context;
    /**
     * Starts as an empty list, so getCount returns 0 before any question is added.
     */
    protected ArrayList<QuestionDetail> questions = new ArrayList<QuestionDetail>();
    protected LayoutInflater inflater;
    protected OnQuestionActionListener listener;

    public FallsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void addQuestion(QuestionDetail question) {
        questions.add(question);
    }

    public void setListener(OnQuestionActionListener listener) {
        this.listener = listener;
    }

    /**
     * Both values are written to the item at position; a position out of range throws from
     * ArrayList.get, unlike removeQuestion, which checks first.
     */
    public void updateQuestionState(String note, boolean isCollect, int position) {
        questions.get(position).setCollect(isCollect);
        questions.get(position).setQuestionNote(note);
    }

    public void clear() {
        if (questions != null) {
            questions.clear();
        }
    }

    /**
     * Returns the live list, not a copy, so changes made through it also change what the adapter
     * shows.
     */
    public ArrayList<QuestionDetail> getQuestions() {
        return questions;
    }

    public void toggleCollect(int position) {
        questions.get(position).chageCollect();
    }

    /**
     * Positions that VipNotifier.isIndexValid rejects are ignored rather than thrown on.
     */
    public void removeQuestion(int position) {
        if (VipNotifier.isIndexValid(questions, position)) {
            questions.remove(position);
        }
    }

    @Override
    public int getCount() {
        return questions == null ? 0 : questions.size();
    }

    @Override
    public QuestionDetail getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing parent with attachToRoot false lets the row take its layout params from the
            // list without being added to it; the list adds the row itself.
            convertView = inflater.inflate(R.layout.item_falls, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        QuestionDetail question = questions.get(position);
        // String.valueOf turns a null category name into the text "null" rather than throwing.
        holder.tv_qType.setText(String.valueOf(question.getQuestionCategoryName()));
        Spanned spanned;
        // The image getter depends on the analysis text: when it contains 智慧作业, content images are
        // loaded through PicassoImageGetter, otherwise through ImagePlaceholderGetter; both
        // branches share the same tag handler.
        if (question.getQuestionAnylysisContent().contains("智慧作业")) {
            spanned = Html.fromHtml(String.valueOf(question.getQuestionContent()), new PicassoImageGetter(holder.tv_qContent, context.getResources(), Picasso.with(context)), new HtmlImageTagHandler(context));
        } else {
            spanned = Html.fromHtml(String.valueOf(question.getQuestionContent()), new ImagePlaceholderGetter(holder.tv_qContent, context.getResources(), Picasso.with(context)), new HtmlImageTagHandler(context));
        }
        VerticalImageSpan.replaceImageSpans(spanned);
        holder.tv_qContent.setText(spanned);

        holder.iv_collect.setBackgroundResource(question.getIsCollect() ? R.drawable.add_favdone : R.drawable.add_fav);

        if (TextUtils.isEmpty(question.getQuestionNote())) {
            holder.ll_note.setVisibility(View.GONE);
        } else {
            holder.ll_note.setVisibility(View.VISIBLE);
            // Each picture token in the note is shown as [图片]; for example a{pic id="x1"/}b{pic
            // id="x2"/} becomes a[图片]b[图片], since the lazy .+? stops at the first closing quote of
            // each tag.
            String note = question.getQuestionNote().replaceAll("\\{pic id=\".+?\"/\\}", "[图片]");
            holder.tv_note.setText(note);
        }

        // Listeners are set again on every bind, replacing those of the row's previous position;
        // listener is read at click time, so a listener set after binding is still used.
        holder.rl_collect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.colectQuestion(position);
                }

            }
        });

        holder.ll_content.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.toDetail(position);
                }

            }
        });

        return convertView;
    }

    class ViewHolder {
        @InjectView(R.id.ll_content)
        LinearLayout ll_content;
        @InjectView(R.id.tv_questionType)
        TextView tv_qType;
        @InjectView(R.id.iv_collect)
        ImageView iv_collect;

        @InjectView(R.id.rl_collect)
        RelativeLayout rl_collect;

        @InjectView(R.id.tv_qContent)
        JellyBeanFixTextView tv_qContent;

        @InjectView(R.id.tv_note)
        TextView tv_note;

        @InjectView(R.id.ll_note)
        LinearLayout ll_note;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    public interface OnQuestionActionListener {
        void colectQuestion(int position);

        void toDetail(int position);
    }
}
