/*
 * Shows a list of exam records as rows in an AdapterView. Each row shows the marking mode, the
 * paper source, the title, a marking-progress line and a status block chosen from the record's
 * report status. Pages of records are added with appendItems or emptied with clear, and getView
 * reads them back by position. Taps on a row's action areas go to a single PaperItemListener,
 * which is looked up at the moment of the tap, so it may be set before or after rows are bound.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.ExamRecordDetailModel;

import java.util.ArrayList;
import java.util.List;

public class PaperListAdapter extends BaseAdapter {

    /**
     * Used to resolve strings, format arguments and colors while rows are bound.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Stays null until the first appendItems call, and getCount, getItem and clear each check for
     * that null state.
     */
    private List<ExamRecordDetailModel> records;
    /**
     * May be null, in which case every row tap is ignored.
     */
    private PaperItemListener listener;

    public PaperListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setListener(PaperItemListener listener) {
        this.listener = listener;
    }

    /**
     * Appends to the list that already exists rather than replacing it, so repeated calls
     * accumulate pages. Neither this method nor clear calls notifyDataSetChanged, so the caller
     * must do that after changing the data. The list passed in must not be null.
     */
    public void appendItems(List<ExamRecordDetailModel> list) {
        if (records == null) {
            records = new ArrayList<ExamRecordDetailModel>();
        }
        records.addAll(list);
    }

    /**
     * Empties the list but keeps the same instance, so later appends reuse it.
     */
    public void clear() {
        if (records != null) {
            records.clear();
        }
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public ExamRecordDetailModel getItem(int i) {
        // Returns null only while no records have been added; otherwise the position must be below
        // getCount.
        return records == null ? null : records.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the position itself, so ids are not stable across appends or clears.
        return i;
    }

    @Override
    public View getView(int i, View convertView, final ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_paper_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Null only when the list was never created, and then the row is returned unbound.
        final ExamRecordDetailModel model = getItem(i);
        if (model == null) {
            return convertView;
        }
        // A readType of 1 shows the network-marking label and any other value shows the
        // hand-marking label. For example, readType 2 gives mark_by_hand.
        holder.tvType.setText(model.getReadType() == 1 ? R.string.mark_by_network : R.string.mark_by_hand);
        // A modelType of 1 shows grade_unity and any other value shows self_create.
        holder.tvMode.setText(model.getModelType() == 1 ? R.string.grade_unity : R.string.self_create);
        holder.tvTitle.setText(model.getExamRecordName());
        // Fills the progress format with three arguments in this order: total question count, read
        // question count, and total question count again.
        holder.tvMarkProgress.setText(context.getString(R.string.mark_progress_hint
                , model.getTotalQuestionCount(), model.getReadQuestionCount(), model.getTotalQuestionCount()));
        //阅卷状态显示
        bindStatus(holder, model);

        // Each click handler captures this row's model, and setting it again on every bind
        // replaces the handler left by the record this recycled row showed before.
        holder.btnMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //阅卷
                if (listener != null) {
                    listener.startMark(model);
                }
            }
        });

        holder.btnHomeworklistWorktalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //说讲
                if (listener != null) {
                    listener.homeworktalk(model);
                }
            }
        });

        holder.llStudentGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //学生成绩
                if (listener != null) {
                    listener.studentGrade(model);
                }
            }
        });

        holder.llClassEvaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //班级评价
                if (listener != null) {
                    listener.classEvaluation(model);
                }
            }
        });

        return convertView;
    }

    /**
     * Uses reportStatus to set the status text, its color and which of the mark button, detail
     * area and progress area are visible. Statuses 2 and 3 are handled the same way. A value
     * outside 0 to 6 matches no case, so only tvStatus is made visible and the other views keep
     * whatever the recycled row last had.
     */
    private void bindStatus(ViewHolder holder, ExamRecordDetailModel model) {
        holder.tvStatus.setVisibility(View.VISIBLE);
        switch (model.getReportStatus()) {
            case 0:
                //未开始批阅
                holder.tvStatus.setText(R.string.not_start_mark);
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.red_title));
                // This visibility is overridden just below, so in status 0 the button shows only
                // when modelType is 2 and readType is 1. For example, modelType 1 with readType 1
                // hides it.
                holder.btnMark.setVisibility(View.VISIBLE);
                holder.llCheckDetail.setVisibility(View.GONE);
                holder.llProgress.setVisibility(View.GONE);
                if (model.getModelType() == 2 && model.getReadType() == 1) {
                    holder.btnMark.setVisibility(View.VISIBLE);
                    holder.tvBtnMark.setText(R.string.start_to_mark);
                } else {
                    holder.btnMark.setVisibility(View.GONE);
                }
                break;
            case 1:
                //批阅中
                holder.tvStatus.setText(R.string.marking);
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.main_color_04));
                // The button stays visible with the continue label unless readType is 2, which
                // hides it. For example, readType 1 shows continue_to_mark.
                holder.btnMark.setVisibility(View.VISIBLE);
                if (model.getReadType() == 2) {
                    //阅卷方式 1网络阅读 2手动阅卷
                    holder.btnMark.setVisibility(View.GONE);
                } else {
                    holder.tvBtnMark.setText(R.string.continue_to_mark);
                }
                holder.llCheckDetail.setVisibility(View.GONE);
                holder.llProgress.setVisibility(View.VISIBLE);
                break;
            // Both values show the not-generated text and the detail area.
            case 2:
            case 3:
                //报告未生成
                holder.tvStatus.setText(R.string.report_not_generate);
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.hint_text_color_04));
                holder.btnMark.setVisibility(View.GONE);
                holder.llCheckDetail.setVisibility(View.VISIBLE);
                holder.llProgress.setVisibility(View.GONE);
                break;
            case 4:
                //报告生成中
                holder.tvStatus.setText(R.string.report_generating);
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.main_color_04));
                holder.btnMark.setVisibility(View.GONE);
                holder.llCheckDetail.setVisibility(View.VISIBLE);
                holder.llProgress.setVisibility(View.GONE);
                break;
            case 5:
                //报告已生成
                holder.tvStatus.setText(R.string.report_generated);
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.green_right_04));
                holder.btnMark.setVisibility(View.GONE);
                holder.llCheckDetail.setVisibility(View.VISIBLE);
                holder.llProgress.setVisibility(View.GONE);
                break;
            case 6:
                //报告生成失败
                holder.tvStatus.setText(R.string.report_generate_failed);
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.hint_text_color_04));
                // Unlike statuses 2 to 5, a failed report also hides the detail area, so the row
                // has no action area in this state.
                holder.llCheckDetail.setVisibility(View.GONE);
                holder.llProgress.setVisibility(View.GONE);
                holder.btnMark.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Holds the row's child views so that getView does not look them up again for every bind. Its
     * fields are filled by ButterKnife.inject in the constructor.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_type)
        TextView tvType;
        @InjectView(R.id.tv_status)
        TextView tvStatus;
        @InjectView(R.id.tv_mode)
        TextView tvMode;
        @InjectView(R.id.ll_statu_bgcolor)
        LinearLayout llStatuBgcolor;
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_mark_progress)
        TextView tvMarkProgress;
        @InjectView(R.id.btn_mark)
        LinearLayout btnMark;
        @InjectView(R.id.tv_btn_mark)
        TextView tvBtnMark;
        @InjectView(R.id.iv_homeworklist_jiantou)
        LinearLayout ivHomeworklistJiantou;
        @InjectView(R.id.tv_student_grader)
        TextView tvStudentGrader;
        @InjectView(R.id.ll_student_grade)
        LinearLayout llStudentGrade;
        @InjectView(R.id.view_whiteOne)
        View viewWhiteOne;
        @InjectView(R.id.tv_class_evaluation)
        TextView tvClassEvaluation;
        @InjectView(R.id.ll_class_evaluation)
        LinearLayout llClassEvaluation;
        @InjectView(R.id.view_whiteTwo)
        View viewWhiteTwo;
        @InjectView(R.id.tv_homework_explain)
        TextView tvHomeworkExplain;
        @InjectView(R.id.btn_homeworklist_worktalk)
        LinearLayout btnHomeworklistWorktalk;
        @InjectView(R.id.ll_checkDetail)
        LinearLayout llCheckDetail;
        @InjectView(R.id.ll_progress)
        LinearLayout llProgress;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


    /**
     * Gets the record of the row that was tapped. Its four methods match the mark button, the talk
     * button, the student grade area and the class evaluation area.
     */
    public interface PaperItemListener {
        /**
         * 阅卷
         *
         * @param model
         */
        void startMark(ExamRecordDetailModel model);

        /**
         * 说讲
         *
         * @param model
         */
        void homeworktalk(ExamRecordDetailModel model);

        /**
         * 学生成绩
         *
         * @param model
         */
        void studentGrade(ExamRecordDetailModel model);

        /**
         * 班级评价
         *
         * @param model
         */
        void classEvaluation(ExamRecordDetailModel model);

    }
}
