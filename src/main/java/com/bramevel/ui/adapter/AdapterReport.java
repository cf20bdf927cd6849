/*
 * Lists report documents in a ListView adapter, binding each Document into a holder-backed row and
 * turning its status code into a label, a colour and an action button. The list is held directly
 * and is replaced or appended by the two setters, each of which refreshes the view. A button click
 * is routed by the status captured at bind time to one of three callbacks on an optional
 * DocumentActionListener, so the screen using the adapter decides what copying, regenerating or
 * updating means.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.Document;
import com.bramevel.util.DateUtils;
import com.bramevel.util.MathUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdapterReport extends ResourceAdapterBase {
    /**
     * Null until the first set or add; every accessor treats null as an empty list.
     */
    private List<Document> documents;
    private LayoutInflater inflater;
    private DocumentActionListener actionListener;

    public AdapterReport(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setActionListener(DocumentActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Appends onto the existing list, creating it on first use; the argument must not be null,
     * since addAll iterates it.
     */
    public void addDocuments(List<Document> documents) {
        if (this.documents == null) {
            this.documents = new ArrayList<Document>();
        }
        this.documents.addAll(documents);
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list reference as it is, so later changes to that list show up after the
     * next refresh.
     */
    public void setDocuments(List<Document> documents) {
        this.documents = documents;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return documents == null ? 0 : documents.size();
    }

    @Override
    public Document getItem(int position) {
        return documents == null ? null : documents.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they do not stay stable when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflating with the parent but without attaching keeps the parent's layout params. The
        // holder is stored as the tag so a recycled view skips the id lookups.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_report, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Document document = getItem(position);
        // A null item only occurs when no list is set; the row is then returned unbound.
        if (document == null) {
            return convertView;
        }
        String name = document.getCourse().getCourseShortName();
        holder.tvCourseName.setText(name);
        // The icon image and its background both come from base-class lookups keyed by the course
        // short name.
        holder.ivCourse.setImageResource(getLayoutResId(name));
        holder.ivCourse.setBackgroundResource(getStringResId(name));
        holder.tvName.setText(document.getDocumentName());
        holder.tvTime.setText(DateUtils.formatMonthDay(new Date(DateUtils.parseDateTime(document.getCreateDateTime()))));
        // Source type 1 shows the offline marker and score over full score; any other type shows
        // the wrong count over the total question count.
        if (document.getSourceTypeId() == 1) {
            holder.ivOffline.setVisibility(View.VISIBLE);
            holder.tvQuestionCount.setText(context.getString(R.string.string_divide, MathUtil.formatFloat(document.getScore()), MathUtil.formatFloat(document.getFullScore())));
        } else {
            holder.tvQuestionCount.setText(context.getString(R.string.divide, document.getWrongQuestionCount(), document.getQuestionCount()));
            holder.ivOffline.setVisibility(View.GONE);
        }
        String pageCount = context.getString(R.string.page_count, document.getDocumentPageCount());
        SpannableStringBuilder style = new SpannableStringBuilder(pageCount);
        // The colour span covers every character but the last. Because it is inclusive at its end,
        // it would also cover text appended there.
        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.main_color_04)), 0, pageCount.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        holder.tvPageCount.setText(style);
        final int status = document.getDocumentStatus();
        // Statuses 2, 99 and 6 each enable the button with their own label, status text and
        // colour; any other code disables it and shows the generating state.
        switch (status) {
            case 2:
                holder.btnGetReport.setEnabled(true);
                holder.btnGetReport.setText(R.string.copy_report_link);
                holder.tvStatus.setText(R.string.generated);
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.main_text_color_04));
                holder.btnGetReport.setBackgroundResource(R.drawable.bg_report_btn);
                break;
            case 99:
                holder.btnGetReport.setEnabled(true);
                holder.btnGetReport.setText("重新生成");
                holder.tvStatus.setText(R.string.generate_failed);
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.gray_disabled));
                holder.btnGetReport.setBackgroundResource(R.drawable.bg_report_failed_btn);
                break;
            case 6:
                holder.btnGetReport.setEnabled(true);
                holder.btnGetReport.setText("重新修改");
                holder.tvStatus.setText(R.string.rejected);
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.exbook_orange));
                holder.btnGetReport.setBackgroundResource(R.drawable.bg_report_failed_btn);
                break;
            default:
                holder.btnGetReport.setEnabled(false);
                holder.btnGetReport.setText(R.string.copy_report_link);
                holder.tvStatus.setText(R.string.generating);
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.main_text_color_04));
                break;
        }
        // A new listener replaces the old one on every bind, so a recycled row never calls back
        // with a previous document; status comes from the final local captured above.
        holder.btnGetReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the label switch: 2 copies, 99 regenerates, 6 updates and anything else
                // does nothing. Each call is skipped when no listener is set.
                switch (status) {
                    case 2:
                        if (actionListener != null) {
                            actionListener.copy(document);
                        }
                        break;
                    case 99:
                        if (actionListener != null) {
                            actionListener.regenerate(document);
                        }
                        break;
                    case 6:
                        if (actionListener != null) {
                            actionListener.update(document);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        return convertView;
    }

    /**
     * Each callback receives the row's Document.
     */
    public interface DocumentActionListener {

        void regenerate(Document document);

        void copy(Document document);

        void update(Document document);
    }


    /**
     * Holder for one report row; ButterKnife.inject fills its fields in the constructor.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_course)
        ImageView ivCourse;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tv_status)
        TextView tvStatus;

        @InjectView(R.id.btn_get_report)
        Button btnGetReport;

        @InjectView(R.id.tv_course_name)
        TextView tvCourseName;
        @InjectView(R.id.tv_question_count)
        TextView tvQuestionCount;
        @InjectView(R.id.tv_page_count)
        TextView tvPageCount;
        @InjectView(R.id.iv_offline)
        ImageView ivOffline;


        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
