/*
 * Fills a list with summary documents, one row each. A row shows the name, the creation month and
 * day, wrong and total question counts, coloured page and course counts, one icon per course and a
 * generation status. documents is the only data source: addDocuments appends to it and
 * setDocuments replaces it, and both call notifyDataSetChanged so the list redraws. getView reuses
 * rows through a ViewHolder kept in the view tag, and the detail button opens
 * ActivityWrongSummaryDetail with the row's document.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.ProcessDocument;
import com.bramevel.domain.beans.jsonreceive.Course;
import com.bramevel.ui.activity.ActivityWrongSummaryDetail;
import com.bramevel.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 错题本汇总文档列表Adapter
 */
public class AdapterWBSummary extends ResourceAdapterBase {
    /**
     * Stays null until the first add or set; until then getCount reports 0 and getItem returns
     * null.
     */
    private List<ProcessDocument> documents;

    public AdapterWBSummary(Context context) {
        this.context = context;
    }

    /**
     * Creates the list on the first call, so documents set earlier are kept and the new ones go
     * after them.
     */
    public void addDocuments(List<ProcessDocument> processDocuments) {
        if (documents == null) {
            documents = new ArrayList<>();
        }
        documents.addAll(processDocuments);
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list object itself, so later addDocuments calls append to that same list;
     * null empties the adapter.
     */
    public void setDocuments(List<ProcessDocument> prodocuments) {
        this.documents = prodocuments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (documents == null) {
            return 0;
        }
        return documents.size();
    }

    @Override
    public ProcessDocument getItem(int position) {
        if (documents == null) {
            return null;
        }
        return documents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        // Inflating against parent without attaching gives the row the parent's layout parameters.
        // The holder is stored as the tag so a recycled row skips the id lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_wrongbook_summary, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final ProcessDocument document = getItem(position);
        if (document == null)
            return view;

        holder.tvName.setText(document.getDocumentName());
        holder.tvTime.setText(DateUtils.formatMonthDay(new Date(DateUtils.parseDateTime(document.getCreateDateTime()))));
        // For 3 wrong answers out of 20 questions the row reads "3/20".
        String total = String.valueOf(document.getWrongQuestionCount()) + "/" + String.valueOf(document.getQuestionCount());
        holder.tvQuestionCount.setText(total);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.main_color_04));
        String pages = context.getString(R.string.page_count, document.getDocumentPageCount());
        SpannableStringBuilder ssb = new SpannableStringBuilder(pages);
        // The span runs from index 0 to length minus 1, so all but the last character take the
        // accent colour; a five-character string colours indices 0 to 3.
        ssb.setSpan(colorSpan, 0, pages.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        holder.tvPageCount.setText(ssb);
        //设置课程显示
        holder.llCourse.removeAllViews();
        // The container was emptied just above because a recycled row still holds the previous
        // document's icons. Every icon is a twenty_four-sized square with four-sized padding and a
        // ten-sized right margin, and one params object is shared by all of them.
        int containerSize = context.getResources().getDimensionPixelSize(R.dimen.twenty_four);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(containerSize, containerSize);
        int offset = context.getResources().getDimensionPixelSize(R.dimen.four);
        params.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.ten);
        List<Course> courses = document.getCourses();
        //设置课程个数
        String courseCount = context.getString(R.string.course_count, courses.size());
        SpannableStringBuilder ssbCourse = new SpannableStringBuilder(courseCount);
        // Same colouring rule as the page count: the last character of the course count string
        // keeps the default colour.
        ssbCourse.setSpan(colorSpan, 0, courseCount.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        holder.tvCourseCount.setText(ssbCourse);

        // Adds one icon per course in list order; both the image and the background are chosen
        // from the course short name.
        for (Course course : courses) {
            String shortName = course.getCourseShortName();
            ImageView iv = new ImageView(context);
            iv.setLayoutParams(params);
            iv.setPadding(offset, offset, offset, offset);
            iv.setImageResource(getLayoutResId(shortName));
            iv.setBackgroundResource(getStringResId(shortName));
            holder.llCourse.addView(iv);
        }

        // Status 2 means generated and enables the detail button. 99 means generation failed, and
        // any other value is shown as still generating; both of these disable the button.
        int status = document.getDocumentStatus();
        switch (status) {
            case 99:
                holder.btnCheckDetail.setEnabled(false);
                holder.tvStatus.setText(R.string.generate_failed);
                break;
            case 2:
                holder.btnCheckDetail.setEnabled(true);
                holder.tvStatus.setText(R.string.generated);
                break;
            default:
                holder.btnCheckDetail.setEnabled(false);
                holder.tvStatus.setText(R.string.generating);
                break;
        }
        // The listener is replaced on every bind so a recycled button opens the document of its
        // current row. A disabled button delivers no clicks, so only generated documents open.
        holder.btnCheckDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityWrongSummaryDetail.class);
                intent.putExtra("CONTENT", document);
                context.startActivity(intent);
            }
        });
        return view;
    }

    static class ViewHolder {
        @InjectView(R.id.ll_course)
        LinearLayout llCourse;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tv_status)
        TextView tvStatus;
        @InjectView(R.id.btn_check_detail)
        Button btnCheckDetail;
        @InjectView(R.id.tv_course_count)
        TextView tvCourseCount;
        @InjectView(R.id.tv_question_count)
        TextView tvQuestionCount;
        @InjectView(R.id.tv_page_count)
        TextView tvPageCount;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
