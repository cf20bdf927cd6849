/*
 * Lists students' offline exam results, one row each, with name, avatar and correction status.
 * getView derives each row's state from whether the student submitted and whether the work is
 * corrected, then toggles the flag, progress, status-text and incorrect-count views.
 * showCorrectProgress fills in the right and total counts, and bindUserFace loads the avatar. The
 * caller sets selectedQuestionCount, and each student's question count is compared with it to
 * decide whether the count row appears.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.domain.beans.jsonreceive.StudentOfflineExamResult;
import com.bramevel.util.CropCircleTransformation;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class StudentGradeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<StudentOfflineExamResult> grades;
    /**
     * 0 means no selection, which hides the count row for every student.
     */
    private int selectedQuestionCount;
    private Context context;

    class ViewHolder {
        ImageView faceView;
        TextView nameView;
        TextView hintView;
        TextView progressView;
        ImageView flagView;
        TextView noSubmitView;
        TextView unreadView;
        CheckBox checkBox;
        ImageView perfectView;
        LinearLayout countLayout;
        TextView incorrectCount;
        TextView remindView;

        ViewHolder(View view) {
            faceView = (ImageView) view
                    .findViewById(R.id.iv_detail_touxiang);
            nameView = (TextView) view.findViewById(R.id.tv_detail_name);
            hintView = (TextView) view.findViewById(R.id.tv_detail_hint);
            progressView = (TextView) view.findViewById(R.id.tv_detail_zqv);
            flagView = (ImageView) view.findViewById(R.id.iv_detail_isjiao);
            noSubmitView = (TextView) view.findViewById(R.id.tv_nosubmit);
            unreadView = (TextView) view.findViewById(R.id.tv_unread);
            checkBox = (CheckBox) view.findViewById(R.id.item_student_grade_check_box);
            perfectView = (ImageView) view.findViewById(R.id.item_student_grade_iv_perfect);
            countLayout = (LinearLayout) view.findViewById(R.id.layout_count_incorrect);
            incorrectCount = (TextView) view.findViewById(R.id.tv_count_incorrect);
            remindView = (TextView) view.findViewById(R.id.tv_remind);
        }
    }

    public StudentGradeAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Stored by reference; getCount treats null as empty, but getItem and getView expect a list.
     */
    public void setGrades(List<StudentOfflineExamResult> grades) {
        this.grades = grades;
    }

    public int getSelectedQuestionCount() {
        return selectedQuestionCount;
    }

    public List<StudentOfflineExamResult> getGrades() {
        return grades;
    }

    public void setSelectedQuestionCount(int selectedQuestionCount) {
        this.selectedQuestionCount = selectedQuestionCount;
    }

    @Override
    public int getCount() {
        return grades == null ? 0 : grades.size();
    }

    @Override
    public StudentOfflineExamResult getItem(int position) {
        return grades.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_student_grade, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        StudentOfflineExamResult student = grades.get(position);
        viewHolder.nameView.setText(student.getUserTrueName());
        // Only status 0 counts as not submitted; any other value is treated as submitted.
        boolean noSubmit = student.getSubmitExamStatus() == 0;
        boolean isCorrected = student.isCorrected();
        viewHolder.flagView.setVisibility(noSubmit ? View.INVISIBLE : View.VISIBLE);
        // Hidden for every row, whatever the student's state.
        viewHolder.hintView.setVisibility(View.GONE);
        // Three outcomes: a student who has not submitted sees the grey no_submit label; a
        // submitted but uncorrected student sees the coloured correct label; a submitted and
        // corrected student sees the progress text and no label.
        viewHolder.progressView.setVisibility(!noSubmit && isCorrected ? View.VISIBLE : View.GONE);
        viewHolder.noSubmitView.setText(noSubmit ? R.string.no_submit : R.string.correct);
        viewHolder.noSubmitView.setTextColor(context.getResources().getColor(noSubmit ?
                R.color.hint_text_color_04 : R.color.main_color_04));
        viewHolder.noSubmitView.setVisibility(!noSubmit && isCorrected ? View.GONE : View.VISIBLE);
        // Shown only for a submitted student whose question count differs from a non-zero
        // selection; for example, selection 5 shows it for a student count of 3 and hides it for a
        // count of 5.
        viewHolder.countLayout.setVisibility(noSubmit || selectedQuestionCount == 0 ||
                selectedQuestionCount == student.getStudentQuestionCount() ? View.GONE : View.VISIBLE);
        // Progress text is filled in for every row, including rows where it stays hidden.
        showCorrectProgress(viewHolder, student);
        bindUserFace(viewHolder, student);
        return convertView;
    }

    private void showCorrectProgress(ViewHolder viewHolder, StudentOfflineExamResult student) {
        // The format string takes the right count and then the total, and fromHtml turns any
        // markup in it into styled text.
        viewHolder.progressView.setText(Html.fromHtml(context.getString(
                R.string.correct_progress_offline,
                student.getRightQuestionCount(),
                student.getStudentQuestionCount())));
    }

    /**
     * Loads the avatar from the URL built by getSizedImageUrl and crops it to a circle. ic_user_def is
     * the placeholder.
     */
    private void bindUserFace(final ViewHolder viewHolder, final StudentOfflineExamResult student) {
        RequestCreator creator = Picasso.with(context).load(
                StringUtils.getSizedImageUrl(student.getUserFace(), 1));
        creator.placeholder(R.drawable.ic_user_def);
        // fit waits until the ImageView has been measured and resizes the image to it; centerCrop
        // then fills the view before the circle crop is applied.
        creator.fit();
        creator.centerCrop();
        creator.transform(new CropCircleTransformation());
        creator.into(viewHolder.faceView, new Callback() {
            // Falls back to the original face image when the sized one fails to load
            @Override
            public void onError() {
                RequestCreator fallbackCreator = Picasso.with(context).load(student.getUserFace());
                fallbackCreator.placeholder(R.drawable.ic_user_def);
                fallbackCreator.fit();
                fallbackCreator.centerCrop();
                fallbackCreator.transform(new CropCircleTransformation());
                fallbackCreator.into(viewHolder.faceView);
            }

            // Nothing to do on success, because Picasso has already set the image.
            @Override
            public void onSuccess() {
            }
        });
    }
}
