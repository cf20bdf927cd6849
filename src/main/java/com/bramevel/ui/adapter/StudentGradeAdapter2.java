/*
 * Binds StudentExamResultView results to rows inflated from item_student_grade, reusing recycled
 * rows through a ViewHolder. getView picks the hint text and visibilities from previewMode,
 * showQuestionCount and each student's exam status, and flags answer counts that differ from
 * questionCount. It hands checkbox visibility, score text and color, and avatar loading to
 * helpers. Checkbox changes edit checkedIds, which setSelectedIds seeds and
 * OnSelectionChangedListener receives; toggleCheck flips a row's box from outside and so follows
 * the same path. Mode setters only store values, so callers must refresh the list after changing
 * them.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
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
import com.bramevel.domain.beans.jsonreceive.StudentExamResultView;
import com.bramevel.util.CropCircleTransformation;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class StudentGradeAdapter2 extends BaseAdapter {

    /**
     * 用户模式
     */
    private int userRole;
    /**
     * 筛选模式
     */
    private int filterMode = 0;
    /**
     * 选中
     */
    private List<Integer> checkedIds = new ArrayList<>();
    /**
     * 已选的
     */
    private List<Integer> selectedIds = null;
    private Context context;
    private LayoutInflater inflater;
    private OnSelectionChangedListener selectionListener = null;
    private OnRemindListener remindListener;
    /**
     * 是否显示题目数量
     */
    private boolean showQuestionCount;
    /**
     * 题目数量
     */
    private int questionCount;
    /**
     * 是否预览模式
     */
    private boolean previewMode;
    /**
     * Package-private and null until setResults. The given list is stored itself, so markRead
     * changes the caller's result objects.
     */
    List<StudentExamResultView> studentResults;

    public StudentGradeAdapter2(Context context, int userType) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.userRole = userType;
    }

    public void setSelectionListener(OnSelectionChangedListener listener) {
        selectionListener = listener;
    }

    public void setRemindListener(OnRemindListener listener) {
        this.remindListener = listener;
    }

    /**
     * Replaces the checked ids with a copy of selectedIds and keeps the given list itself for the
     * perfect icon; later checkbox changes alter only checkedIds. A null argument clears every
     * check, and getView then skips the perfect icon update.
     */
    public void setSelectedIds(List<Integer> selectedIds) {
        checkedIds.clear();
        this.selectedIds = selectedIds;
        if (selectedIds != null)
            checkedIds.addAll(selectedIds);
    }

    public void setShowQuestionCount(boolean showQuestionCount) {
        this.showQuestionCount = showQuestionCount;
    }

    /**
     * Returns the live list rather than a copy, so callers see later checks and their own changes
     * affect the adapter.
     */
    public List<Integer> getCheckedIds() {
        return checkedIds;
    }

    public void setResults(List<StudentExamResultView> studentResults) {
        this.studentResults = studentResults;
    }

    public void setPreviewMode(boolean isPreview) {
        this.previewMode = isPreview;
    }

    /**
     * A score with no fractional part drops the decimal, so 85.0 gives "85", while 85.5 stays
     * "85.5".
     */
    public static String formatScore(double score) {
        if (score % 1 == 0) {//没有小数
            return String.valueOf((long) score);
        }
        return String.valueOf(score);
    }

    public int getQuestionCount() {
        return questionCount;
    }

    /**
     * Sets the stored result's unread count to 0 and redraws, which hides that row's unread badge.
     */
    public void markRead(int position) {
        studentResults.get(position).setUnReadCount(0);
        notifyDataSetChanged();
    }

    public List<StudentExamResultView> getResults() {
        return studentResults;
    }

    public void setQuestionCount(int count) {
        questionCount = count;
    }

    public int getFilterMode() {
        return filterMode;
    }

    /**
     * Mode 0 hides the checkboxes and mode 1 shows them; see updateCheckVisibility.
     */
    public void setFilterMode(int mode) {
        filterMode = mode;
    }

    @Override
    public int getCount() {
        return studentResults == null ? 0 : studentResults.size();
    }

    @Override
    public StudentExamResultView getItem(int position) {
        return studentResults.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_student_grade, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final StudentExamResultView result = studentResults.get(position);
        holder.nameText.setText(result.getUserTrueName());
        // The listener is replaced before setChecked below, so that on a recycled row any change
        // fired reports this row's user id rather than the previous row's. The new state then
        // matches checkedIds, so add and remove change nothing, but notifySelection still fires.
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            int id = result.getUserId();
            if (isChecked)
                addChecked(id);
            else
                removeChecked(id);
            notifySelection();
        });
        // In preview with question counts, an unsubmitted result (exam status 1) shows the
        // not-submitted text, and the isJiaoIcon also needs at least one correct answer. Preview
        // without counts shows only the progress hint. Normal mode uses the same status-1 split
        // and also syncs the checkbox and perfect icon.
        if (previewMode) {
            if (showQuestionCount) {
                holder.hintText.setText(R.string.question_count_hint);
                boolean noResult = result.getExamStatus() == 1;
                boolean isOne = result.getCorrectQuestionCount() > 0;
                holder.isJiaoIcon.setVisibility(noResult || !isOne ? View.INVISIBLE : View.VISIBLE);
                holder.hintText.setVisibility(noResult ? View.GONE : View.VISIBLE);
                holder.scoreText.setVisibility(noResult ? View.GONE : View.VISIBLE);
                // userRole 1 uses the no_submit wording, and every other role uses no_absent.
                holder.noSubmitText.setText(context.getString(userRole == 1 ? R.string.no_submit : R.string.no_absent));
                holder.noSubmitText.setVisibility(noResult ? View.VISIBLE : View.GONE);
            } else {
                holder.hintText.setText(R.string.progress_result);
                holder.isJiaoIcon.setVisibility(View.GONE);
                holder.noSubmitText.setVisibility(View.GONE);
            }
        } else {
            holder.hintText.setText(R.string.test_result);
            holder.isJiaoIcon.setVisibility(result.getExamStatus() == 1 ? View.INVISIBLE : View.VISIBLE);
            holder.hintText.setVisibility(result.getExamStatus() == 1 ? View.GONE : View.VISIBLE);
            holder.scoreText.setVisibility(result.getExamStatus() == 1 ? View.GONE : View.VISIBLE);
            holder.noSubmitText.setText(context.getString(userRole == 1 ? R.string.no_submit : R.string.no_absent));
            holder.noSubmitText.setVisibility(result.getExamStatus() == 1 ? View.VISIBLE : View.GONE);
            holder.checkBox.setChecked(checkedIds.contains(result.getUserId()));
            if (selectedIds != null)
                holder.perfectIcon.setVisibility(selectedIds.contains(result.getUserId()) ? View.VISIBLE : View.GONE);
        }
        // 判断是否有题目数量不正确
        if (showQuestionCount && result.getExamStatus() != 1 && questionCount != 0 && result.getQuestionCount() != questionCount) {//未提交不判断题目数量
            // With questionCount 10, a submitted student reporting 8 questions shows this warning.
            // The remind link appears only in preview and sends the student exam id to
            // remindListener.
            holder.incorrectLayout.setVisibility(View.VISIBLE);
            holder.incorrectText.setText(previewMode ? R.string.question_count_incorrect_2 : R.string.question_count_incorrect);
            holder.remindText.setVisibility(previewMode ? View.VISIBLE : View.GONE);
            holder.remindText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (remindListener != null) remindListener.remind(result.getStudentExamId());
                }
            });
        } else {
            holder.incorrectLayout.setVisibility(View.GONE);
        }
        updateCheckVisibility(holder, result);
        int unReadCount = result.getUnReadCount();
        holder.unreadText.setText(String.valueOf(unReadCount));
        holder.unreadText.setVisibility(unReadCount > 0 ? View.VISIBLE : View.GONE);
        updateScoreText(holder, result);
        loadAvatar(holder, result);
        return convertView;
    }

    /**
     * Mode 1 shows the box but enables it only for exam status 2. Modes other than 0 and 1 leave
     * the box as the recycled row had it.
     */
    private void updateCheckVisibility(ViewHolder holder, StudentExamResultView result) {
        switch (filterMode) {
            case 0:
                holder.checkBox.setVisibility(View.GONE);
                break;
            case 1:
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setEnabled(result.getExamStatus() == 2);
                break;
        }
    }

    private void loadAvatar(final ViewHolder holder, final StudentExamResultView result) {
        // Loads the sized face URL from StringUtils.getSizedImageUrl with argument 1, fitted,
        // center-cropped and cut to a circle, with the default face as the placeholder. The error
        // callback repeats the same request with the raw face URL.
        RequestCreator creator = Picasso.with(context)
                .load(StringUtils.getSizedImageUrl(result.getUserFace(), 1));
        creator.placeholder(R.drawable.ic_user_def);
        creator.fit();
        creator.centerCrop();
        creator.transform(new CropCircleTransformation());
        creator.into(holder.avatar, new Callback() {
            @Override
            public void onError() {
                // 缩略图加载失败时改用原图
                RequestCreator fallback = Picasso.with(context)
                        .load(result.getUserFace());
                fallback.placeholder(R.drawable.ic_user_def);
                fallback.fit();
                fallback.centerCrop();
                fallback.transform(new CropCircleTransformation());
                fallback.into(holder.avatar);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * 更新得分相关文字以及颜色
     *
     * @param holder 视图容器
     * @param result 数据源
     */
    private void updateScoreText(ViewHolder holder, StudentExamResultView result) {
        double scoreRate;
        // For userRole 1 the local questionCount shadows the field. It is the student's own count
        // when counts are shown outside preview, and the adapter's count otherwise. For example, 7
        // correct of 10 reads "7/10" with a rate of 0.7, and a count of 0 shows just the correct
        // number. Preview with counts forces the rate to 0.
        if (userRole == 1) {
            int questionCount = showQuestionCount && !previewMode ? result.getQuestionCount() : this.questionCount;//学生作答的题目
            scoreRate = showQuestionCount && previewMode ? 0
                    : result.getCorrectQuestionCount() * 100.0 / questionCount / 100.0;
            String scoreText = questionCount == 0 ? String.valueOf(result.getCorrectQuestionCount())
                    : result.getCorrectQuestionCount() + "/" + questionCount;
            holder.scoreText.setText(scoreText);
        } else {
            // Other roles use score divided by totleScore, so 45 of 50 gives 0.9 and the text
            // turns green.
            scoreRate = (result.getScore() / result.getTotleScore());
            // Replaces the hint text that getView set with a fixed score label.
            holder.hintText.setText("得分：");
            holder.scoreText.setText(formatScore(result.getScore()));
        }
        TextView scoreText = holder.scoreText;
        // A rate below 0.6 is red, 0.6 up to but not including 0.8 uses the main color, and 0.8 or
        // more is green.
        if (scoreRate < 0.6) {
            scoreText.setTextColor(context.getResources().getColor(R.color.red_wrong_04));
        } else if (scoreRate >= 0.6 && scoreRate < 0.8) {
            scoreText.setTextColor(context.getResources().getColor(R.color.main_color_04));
        } else {
            scoreText.setTextColor(context.getResources().getColor(R.color.green_right_04));
        }
    }

    /**
     * Flips the checkbox of a row view that getView has already bound. That fires the row's change
     * listener, which updates checkedIds and notifies the selection listener. Views without a
     * ViewHolder tag are ignored, and position is not used.
     */
    public void toggleCheck(View listItem, int position) {
        if (listItem.getTag() == null || !(listItem.getTag() instanceof ViewHolder))
            return;
        CheckBox checkBox = ((ViewHolder) listItem.getTag()).checkBox;
        checkBox.setChecked(!checkBox.isChecked());
    }

    /**
     * Does nothing until results are set. It passes the live checkedIds list, not a copy.
     */
    private void notifySelection() {
        if (studentResults == null)
            return;
        if (selectionListener != null)
            selectionListener.onSelectionChanged(checkedIds);
    }

    private void addChecked(int userId) {
        // Keeps checkedIds free of duplicate user ids.
        if (checkedIds.contains(userId))
            return;
        checkedIds.add(userId);
    }

    private void removeChecked(int userId) {
        // Integer.valueOf makes this remove by value, since remove(int) would remove by index
        // instead.
        checkedIds.remove(Integer.valueOf(userId));
    }

    /**
     * Holds the row's child views, looked up once when the row is inflated, so recycled rows skip
     * the lookups.
     */
    class ViewHolder {
        ImageView avatar;
        TextView nameText;
        TextView hintText;
        TextView scoreText;
        ImageView isJiaoIcon;
        TextView noSubmitText;
        TextView unreadText;
        CheckBox checkBox;
        ImageView perfectIcon; //"完美学生"图标
        LinearLayout incorrectLayout;
        TextView incorrectText;
        TextView remindText;

        ViewHolder(View rootView) {
            avatar = (ImageView) rootView.findViewById(R.id.iv_detail_touxiang);
            nameText = (TextView) rootView.findViewById(R.id.tv_detail_name);
            hintText = (TextView) rootView.findViewById(R.id.tv_detail_hint);
            scoreText = (TextView) rootView.findViewById(R.id.tv_detail_zqv);
            isJiaoIcon = (ImageView) rootView.findViewById(R.id.iv_detail_isjiao);
            noSubmitText = (TextView) rootView.findViewById(R.id.tv_nosubmit);
            unreadText = (TextView) rootView.findViewById(R.id.tv_unread);
            checkBox = (CheckBox) rootView.findViewById(R.id.item_student_grade_check_box);
            perfectIcon = (ImageView) rootView.findViewById(R.id.item_student_grade_iv_perfect);
            incorrectLayout = (LinearLayout) rootView.findViewById(R.id.layout_count_incorrect);
            incorrectText = (TextView) rootView.findViewById(R.id.tv_count_incorrect);
            remindText = (TextView) rootView.findViewById(R.id.tv_remind);
        }
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(List<Integer> checkedIds);
    }

    public interface OnRemindListener {
        void remind(int studentExamId);
    }
}
