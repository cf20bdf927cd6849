/*
 * Shows courses, each with a name, an icon and a bracketed question count taken from
 * questionCounts at the same position. A course is clickable only when it has questions and its
 * count is above zero. In that case the row is enabled and clicks reach the registered listener
 * with the position; otherwise the row is disabled and its icon gets the disabled background.
 * Positions without a course get a placeholder course whose views are hidden.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.ClassRoomCourseDataModel;
import com.bramevel.common.beans.jsonreceive.IdCountPair;
import com.bramevel.util.VipNotifier;

import java.util.List;

public class ToolQuestionNumAdapter extends ResourceAdapterBase {
    private LayoutInflater inflater;
    private List<ClassRoomCourseDataModel> courses;
    /**
     * Paired with courses by index; a missing entry counts as zero questions.
     */
    private List<IdCountPair> questionCounts;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int index);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public ToolQuestionNumAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setCourses(List<ClassRoomCourseDataModel> courses) {
        this.courses = courses;
    }

    public List<IdCountPair> getQuestionCounts() {
        return questionCounts;
    }

    public void setQuestionCounts(final List<IdCountPair> questionCounts) {
        this.questionCounts = questionCounts;
    }

    @Override
    public int getCount() {
        return courses == null ? 0 : courses.size();
    }

    @Override
    public ClassRoomCourseDataModel getItem(int position) {
        // Out-of-range positions return null instead of throwing, and getView and isEnabled handle
        // that null.
        return VipNotifier.isIndexValid(courses, position) ? courses.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_question_num,
                    parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        int cnt = 0;
        if (questionCounts != null && questionCounts.size() > position) {
            cnt = questionCounts.get(position).getCount();
        }
        ClassRoomCourseDataModel course = getItem(position);
        if (course == null) {
            // A placeholder with ID -1 lets the code below run without null checks on the course,
            // while its views stay hidden.
            course = new ClassRoomCourseDataModel(-1, null);
            viewHolder.tvQuestionSubject.setVisibility(View.GONE);
            viewHolder.tvQuestionNum.setVisibility(View.GONE);
            viewHolder.ivCourse.setVisibility(View.GONE);
        } else {
            viewHolder.tvQuestionSubject.setVisibility(View.VISIBLE);
            viewHolder.tvQuestionNum.setVisibility(View.VISIBLE);
            viewHolder.ivCourse.setVisibility(View.VISIBLE);
        }
        String courseName = course.getCourseName();
        viewHolder.tvQuestionSubject.setText(courseName);

        viewHolder.tvQuestionSubject.setEnabled(course.isHasQuestion()
                && cnt > 0);
        viewHolder.tvQuestionNum.setText("("
                + (cnt < 10000 ? "" + cnt : "9999+") + ")");
        // The icon and the enabled background come from inherited lookups keyed by course name, so
        // the name must match what those lookups expect.
        viewHolder.ivCourse.setImageResource(getLayoutResId(courseName));
        viewHolder.ivCourse.setBackgroundResource((course.isHasQuestion()
                && cnt > 0) ? getStringResId(courseName)
                : R.drawable.bg_course_disable);
        viewHolder.tvQuestionNum.setEnabled(course.isHasQuestion()
                && cnt > 0);
        viewHolder.tvQuestionNum.setEnabled(course.isHasQuestion()
                && cnt > 0);
        final ViewHolder itemHolder = viewHolder;
        final boolean enabled = cnt > 0 && course.isHasQuestion();
        // A recycled row may carry an old listener, so both branches set the click listener and
        // enabled state again.
        if (listener != null && enabled) {
            viewHolder.item_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(itemHolder.item_view, position);
                }
            });
            viewHolder.item_view.setEnabled(true);
        } else {
            viewHolder.item_view.setOnClickListener(null);
            viewHolder.item_view.setEnabled(false);
        }
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only checks that a course exists; the count-based click gating is done in getView.
        ClassRoomCourseDataModel course = getItem(position);
        if (course == null) {
            return false;
        } else {
            return true;
        }
    }

    static class ViewHolder {
        @InjectView(R.id.tv_questionNum)
        TextView tvQuestionNum;
        @InjectView(R.id.tv_question_subject)
        TextView tvQuestionSubject;
        @InjectView(R.id.iv_course)
        ImageView ivCourse;
        @InjectView(R.id.ll_item_view)
        LinearLayout item_view;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
