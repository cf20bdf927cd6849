/*
 * Binds a list of ExamInfoModel homework records to rows inflated from item_class_homeworklist.
 * getView reuses recycled rows through a ViewHolder kept in each row's tag, and fills in the title
 * and times. It then styles the status badge and decides which action rows appear, based on the
 * exam status, the supportOnline value, userRole and whether currentRole equals viewRole. The
 * helper methods run in a fixed order inside getView, and most click handlers pass the row's exam
 * to the OnHomeworkActionListener given to setListener. Callers supply data with setExams or
 * addExam, and set roles and list type before the list is drawn.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.ExamInfoModel;
import com.bramevel.ui.view.ToastHelper;
import com.bramevel.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeworkListAdapter extends BaseAdapter {

    /**
     * Null until setExams or addExam runs, and getCount treats null as an empty list. setExams
     * stores the caller's list itself, so getView reads whatever that list holds at draw time.
     */
    private List<ExamInfoModel> exams;
    private Context context;
    private LayoutInflater inflater;
    //用户类型
    private int userRole;
    //当前角色
    private int currentRole;
    //查看模式
    private int viewRole;
    // 列表类型
    private int listType;

    /**
     * The click handlers read this field when a row is tapped, not when it is drawn, so a listener
     * set after the rows exist still receives the events.
     */
    private OnHomeworkActionListener listener;

    /**
     * userType is stored as userRole. Only the value 1 unlocks the open, revoke, correct and
     * processing actions in updateExplainButton and updateProcessingButtons.
     */
    public HomeworkListAdapter(Context context, int userType) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.userRole = userType;
    }

    /**
     * The two roles are only ever compared for equality. When they are equal, detail and action
     * rows may appear; when they differ, those rows are hidden. Both default to 0, so before this
     * is called they count as equal.
     */
    public void setRole(int currentRole, int viewRole) {
        this.currentRole = currentRole;
        this.viewRole = viewRole;
    }

    /**
     * Creates the list lazily on the first add. Neither this method nor setExams calls
     * notifyDataSetChanged, so the caller must do so for the list to redraw.
     */
    public void addExam(ExamInfoModel examInfoModel) {
        if (exams == null) {
            exams = new ArrayList<ExamInfoModel>();
        }
        exams.add(examInfoModel);
    }

    public void setListener(OnHomeworkActionListener listener) {
        this.listener = listener;
    }

    public void setExams(List<ExamInfoModel> exams) {
        this.exams = exams;
    }

    /**
     * getView tests only the value 4, which swaps the status label for the classroom name. Every
     * other value gets the normal status badge.
     */
    public void setListType(int listType) {
        this.listType = listType;
    }

    @Override
    public int getCount() {
        return exams == null ? 0 : exams.size();
    }

    @Override
    public ExamInfoModel getItem(int position) {
        return exams.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // child views are cached in a ViewHolder on the tag. Otherwise the cached holder is
        // reused. Every view below is set again on each call because a recycled row still holds
        // the previous exam's state.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_class_homeworklist, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //获取实体对象
        final ExamInfoModel exam = exams.get(position);
        //设置布局中的数据
        holder.titleText.setText(exam.getExamName());
        holder.startTimeText.setText(String.format("%s%s", context.getString(R.string.t_create_time), DateUtil.formatRelative(DateUtil.parseDateTime(exam.getCreateDateTime()), "yyyy/MM/dd HH:mm")));
        String endTimeStr = context.getString(R.string.t_end_time);
        Date endDate = DateUtil.parseDateTime(exam.getEndDateTime());
        Date createDate = DateUtil.parseDateTime(exam.getCreateDateTime());
        // The end time is shown only when the end date is strictly after the created date. An end
        // one hour after creation shows the formatted time, while an end equal to or before
        // creation leaves only the end-time label.
        boolean afterCreate = endDate.after(createDate);
        holder.endTimeText.setText(String.format("%s%s", endTimeStr, afterCreate ? DateUtil.formatRelative(DateUtil.parseDateTime(exam.getEndDateTime()), "yyyy/MM/dd HH:mm") : ""));
        int status = exam.getStatus();
        // List type 4 shows the classroom name at 15sp and hides the badge; other types show the
        // status label at 14sp with the badge visible. Text size and visibility are set in both
        // branches because a recycled row may come from the other branch.
        if (listType == 4) {
            holder.statusText.setText(exam.getClassRoomName());
            holder.statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            holder.statusText.setTextColor(context.getResources().getColor(R.color.main_color_04));
            holder.statusView.setVisibility(View.GONE);
        } else {
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.statusText.setText(statusText(status));
            // Statuses are paired by appearance: 4 with 1, 3 with 5 and 6 with 2 share a color and
            // badge, and 99 has its own. Other codes set no color or badge here.
            switch (status) {
                case 4:
                case 1:
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.correction_txt));
                    holder.statusView.setBackgroundResource(R.drawable.ic_status_stay_correct);
                    break;
                case 3:
                case 5:
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.score_great));
                    holder.statusView.setBackgroundResource(R.drawable.ic_status_corrected);
                    break;
                case 6:
                case 2:
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.main_color_04));
                    holder.statusView.setBackgroundResource(R.drawable.ic_status_doing);
                    break;
                case 99:
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.help_gray));
                    holder.statusView.setBackgroundResource(R.drawable.ic_status_revoked);
                    break;
            }
        }
        holder.statusColorLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        int finishedCount = exam.getFinishedCount();
        int assignedCount = exam.getAssignedCount();
        boolean showDetail = true;
        // When the roles differ, the check-detail row is hidden. When they match, it appears only
        // for status 3 or 5 with at least one finished student: status 3 with finishedCount 0
        // hides it, and status 5 with finishedCount 2 shows it.
        if (currentRole != viewRole) {
            holder.checkDetailLayout.setVisibility(View.GONE);
        } else {
            if (status != 3 && status != 5) {
                showDetail = false;
            } else {
                if (finishedCount <= 0) showDetail = false;
            }
            holder.checkDetailLayout.setVisibility(showDetail ? View.VISIBLE : View.GONE);
        }
        updateCountAndColor(holder, status, finishedCount, assignedCount);
        // The talk button is enabled only for status 3 or 5, although a click handler is attached
        // below for every status.
        if (status == 3 || status == 5) {
            holder.btnWorkTalk.setEnabled(true);
        } else {
            holder.btnWorkTalk.setEnabled(false);
        }
        holder.graderText.setText(context.getString(R.string.checkc_grade));
        String explainContent = context.getString(R.string.t_homework_expla);
        holder.evaluationText.setText(context.getString(R.string.homework_evaluation));
        if (status == 5) {
            holder.explainText.setText("");
        }
        holder.explainText.setText(explainContent);
        // updateExplainButton must run before updateProcessingButtons. For status 2 the latter
        // hides the actionLayout that the former may have just shown and shows the processing row
        // instead.
        updateExplainButton(holder, status, finishedCount, explainContent, exam);
        updateProcessingButtons(holder, status, exam);
        updateOnlineTag(holder, exam);
        // The arrow is enabled only for status 3, while its edit handler is attached for every
        // status.
        holder.arrowIcon.setEnabled(status == 3);
        holder.arrowIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEditHomework(exam);
            }
        });
        holder.btnWorkTalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCheckGrade(exam);
            }
        });
        holder.gradeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onViewStudents(exam);
            }
        });
        holder.evaluationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onViewCheckDetail(exam);
            }
        });
        return convertView;
    }

    /**
     * Only statuses 3 and 99 show the count line. For status 3, pass reduces to finishedCount /
     * assignedCount: 3 of 5 gives 0.6 and keeps the hint color, while 2 of 5 gives 0.4 and turns
     * red. Status 99 shows the disabled notice in gray, and every other status hides the line.
     */
    private void updateCountAndColor(ViewHolder holder, int status, int finishedCount, int assignedCount) {
        switch (status) {
            case 3:
                holder.okNumText.setVisibility(View.VISIBLE);
                holder.okNumText.setText(context.getString(R.string.t_done_num) + finishedCount + "/" + assignedCount);
                double pass = finishedCount * 100.0 / assignedCount / 100.0;
                holder.okNumText.setTextColor(pass >= 0.6 ? context.getResources().getColor(R.color.hint_txt_color2) : context.getResources().getColor(R.color.red_wrong));
                break;
            case 99:
                holder.okNumText.setVisibility(View.VISIBLE);
                holder.okNumText.setText(R.string.homework_has_disabled);
                holder.okNumText.setTextColor(context.getResources().getColor(R.color.gray_disabled));
                break;
            default:
                holder.okNumText.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Decides what the shared actionLayout button does. The first branch needs matching roles,
     * userRole 1, status 1, 2, 4 or 6, and supportOnline other than 2 (the value updateOnlineTag
     * labels offline). In that branch the button becomes a correct button for 4 and 6, or a revoke
     * button for 1 and 2. Otherwise it becomes an explain button, and finishedCount and
     * explainContent are used only in that case.
     */
    private void updateExplainButton(ViewHolder holder, final int status, int finishedCount, String explainContent, final ExamInfoModel exam) {
        if (currentRole == viewRole && (status == 1 || status == 6 || status == 2 || status == 4) && userRole == 1 && exam.getSupportOnline() != 2) {
            holder.noStudentText.setVisibility(View.GONE);
            holder.actionLayout.setVisibility(View.VISIBLE);
            boolean toCorrect = status == 4 || status == 6;
            holder.explainIcon.setImageResource(toCorrect ? R.drawable.homework_correct_selector : R.drawable.homework_revoke_selector);
            holder.explainTwoText.setText(toCorrect ? R.string.correct_homework : R.string.disable_homework);
            holder.explainTwoText.setTextColor(context.getResources().getColorStateList(R.color.text_gray_blue));
            holder.actionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Status 4 calls onCorrectHomework. Status 6 only shows a toast asking the
                    // user to wait while processing finishes, without calling the listener.
                    // Statuses 1 and 2 call onOpenHomework.
                    if (status == 4) {
                        listener.onCorrectHomework(exam);
                    } else if (status == 6) {
                        ToastHelper.getInstance(context).show("系统正在处理做题数据，稍后可进行批改");
                    } else {
                        listener.onOpenHomework(exam);
                    }
                }
            });
        } else {
            // noStudentText appears for status 3 or 5 with no finished students, whatever the
            // roles. The button beside it also needs matching roles, and tapping it calls
            // onCheckGrade.
            boolean showNoStudent = finishedCount <= 0 && (status == 3 || status == 5);
            holder.noStudentText.setVisibility(showNoStudent ? View.VISIBLE : View.GONE);
            holder.actionLayout.setVisibility(currentRole == viewRole && showNoStudent ? View.VISIBLE : View.GONE);
            holder.explainIcon.setImageResource(R.drawable.homework_explain_selector);
            holder.explainTwoText.setText(explainContent);
            holder.explainTwoText.setTextColor(context.getResources().getColorStateList(R.color.text_gray_blue));
            holder.actionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCheckGrade(exam);
                }
            });
        }
    }

    /**
     * Applies only to status 2, under the same role, userRole and supportOnline conditions as the
     * first branch of updateExplainButton. It swaps the single action button for the processing
     * row: one button calls onStartEvaluation and the other onOpenHomework. Other cases just hide
     * the processing row.
     */
    private void updateProcessingButtons(ViewHolder holder, final int status, final ExamInfoModel exam) {
        if (currentRole == viewRole && status == 2 && userRole == 1 && exam.getSupportOnline() != 2) {
            holder.actionLayout.setVisibility(View.GONE);
            holder.processingLayout.setVisibility(View.VISIBLE);
            holder.checkProcessingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onStartEvaluation(exam);
                    }
                }
            });
            holder.disableLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onOpenHomework(exam);
                    }
                }
            });
        } else {
            holder.processingLayout.setVisibility(View.GONE);
        }
    }

    private void updateOnlineTag(final ViewHolder holder, final ExamInfoModel exam) {
        // A supportOnline of 2 gets the offline label, and any other value gets the online label.
        holder.onlineTagText.setText(exam.getSupportOnline() == 2 ? R.string.offline_homework : R.string.online_homework);
        // An offline exam at status 2 shows offlineLayout. Its disable button calls
        // onOpenHomework.
        if (exam.getSupportOnline() == 2 && exam.getStatus() == 2) {
            holder.offlineLayout.setVisibility(View.VISIBLE);
            holder.disableLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onOpenHomework(exam);
                }
            });
            holder.startEvaLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This handler only swaps the button's own icon and text to the
                    // check-evaluation look. It does not notify the listener.
                    holder.startEvaIcon.setImageResource(R.drawable.homework_check_eva_selector);
                    holder.startEvaText.setText(R.string.check_evaluation);
                }
            });
        } else {
            holder.offlineLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Maps status codes to fixed Chinese labels. Codes outside 1–6 and 99 get the unknown-status
     * label.
     */
    private String statusText(int status) {
        switch (status) {
            case 1:
                return "未开始";
            case 2:
                return "进行中";
            case 3:
                return "已完成";
            case 4:
                return "待批改";
            case 5:
                return "已批改";
            case 6:
                return "处理中";
            case 99:
                return "已撤销";
            default:
                return "未知状态";
        }
    }

    /**
     * Holds the row's child views, looked up once when the row is inflated, so recycled rows skip
     * the findViewById calls.
     */
    class ViewHolder {
        LinearLayout btnWorkTalk;
        LinearLayout arrowIcon;
        TextView endTimeText;
        TextView startTimeText;
        TextView statusText;
        TextView okNumText;
        TextView titleText;
        LinearLayout gradeLayout;
        LinearLayout evaluationLayout;
        LinearLayout statusColorLayout;
        LinearLayout checkDetailLayout;
        TextView graderText;
        TextView evaluationText;
        TextView explainText;
        TextView noStudentText;
        LinearLayout actionLayout;
        TextView explainTwoText;
        ImageView explainIcon;
        View statusView;
        TextView onlineTagText;
        LinearLayout offlineLayout;
        LinearLayout disableLayout;
        ImageView startEvaIcon;
        TextView startEvaText;
        LinearLayout startEvaLayout;
        LinearLayout processingLayout;
        LinearLayout checkProcessingLayout;
        LinearLayout disableLayout2;

        ViewHolder(View rootView) {
            btnWorkTalk = (LinearLayout) rootView.findViewById(R.id.btn_homeworklist_worktalk);
            arrowIcon = (LinearLayout) rootView.findViewById(R.id.iv_homeworklist_jiantou);
            endTimeText = (TextView) rootView.findViewById(R.id.tv_homeworklist_endtime);
            startTimeText = (TextView) rootView.findViewById(R.id.tv_homeworklist_starttime);
            statusText = (TextView) rootView.findViewById(R.id.tv_homeworklist_isover);
            okNumText = (TextView) rootView.findViewById(R.id.tv_homeworkllist_oknum);
            titleText = (TextView) rootView.findViewById(R.id.tv_homeworklist_title);
            gradeLayout = (LinearLayout) rootView.findViewById(R.id.ll_student_grade);
            evaluationLayout = (LinearLayout) rootView.findViewById(R.id.ll_class_evaluation);
            statusColorLayout = (LinearLayout) rootView.findViewById(R.id.ll_statu_bgcolor);
            checkDetailLayout = (LinearLayout) rootView.findViewById(R.id.ll_checkDetail);
            graderText = (TextView) rootView.findViewById(R.id.tv_student_grader);
            evaluationText = (TextView) rootView.findViewById(R.id.tv_class_evaluation);
            explainText = (TextView) rootView.findViewById(R.id.tv_homework_explain);
            rootView.findViewById(R.id.view_whiteOne);
            rootView.findViewById(R.id.view_whiteTwo);
            noStudentText = (TextView) rootView.findViewById(R.id.tv_no_student);
            actionLayout = (LinearLayout) rootView.findViewById(R.id.btn_homeworklist_worktalk_two);
            explainTwoText = (TextView) rootView.findViewById(R.id.tv_homework_explain_two);
            explainIcon = (ImageView) rootView.findViewById(R.id.iv_homework_explain_two);
            statusView = rootView.findViewById(R.id.v_homework_status);
            onlineTagText = (TextView) rootView.findViewById(R.id.tv_online_tag);
            offlineLayout = (LinearLayout) rootView.findViewById(R.id.ll_offline);
            disableLayout = (LinearLayout) rootView.findViewById(R.id.ll_disable_homework);
            startEvaIcon = (ImageView) rootView.findViewById(R.id.iv_start_eva);
            startEvaText = (TextView) rootView.findViewById(R.id.tv_start_eva);
            // The start-evaluation button is taken as the icon's parent rather than looked up by
            // id. The layout must keep that icon directly inside a LinearLayout, or this cast
            // fails.
            startEvaLayout = (LinearLayout) startEvaIcon.getParent();
            processingLayout = (LinearLayout) rootView.findViewById(R.id.ll_processing);
            checkProcessingLayout = (LinearLayout) rootView.findViewById(R.id.ll_check_processing);
            disableLayout2 = (LinearLayout) rootView.findViewById(R.id.ll_disable_homework_2);
        }
    }

    /**
     * Row action callbacks. Each one receives the exam bound to the row that was tapped.
     */
    public interface OnHomeworkActionListener {
        void onOpenHomework(ExamInfoModel exam);

        void onEditHomework(ExamInfoModel exam);

        void onViewCheckDetail(ExamInfoModel exam);

        void onViewStudents(ExamInfoModel exam);

        void onCheckGrade(ExamInfoModel exam);

        void onStartEvaluation(ExamInfoModel exam);

        void onCorrectHomework(ExamInfoModel exam);
    }
}
