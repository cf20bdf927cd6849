/*
 * Fills a list of TeaOfflineWork items, one row per item, and forwards clicks on the row's
 * controls to a single OnWorkActionListener. Callers supply data with setWorks or addWork and
 * options with setClassIds and setShowClassRoomName. getView reads those fields on each bind, so
 * changes take effect only on the next redraw. Each row first picks its status icon, label, colour
 * and visible action controls from the work's numeric status. It then hides action controls when
 * the two class ids differ, and finally shows either the status label or the classroom name. Rows
 * are recycled through ViewHolder, whose fields ButterKnife fills.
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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.TeaOfflineWork;
import com.bramevel.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class OfflineWorkListAdapter extends BaseAdapter {
    /**
     * Receives every row action. It may stay null, in which case each click handler does nothing.
     */
    private OnWorkActionListener listener;

    /**
     * getView only compares the two ids with each other. When they differ, it hides the main
     * action button and the processing, offline and check-detail panels on every row. This method
     * does not notify, so call notifyDataSetChanged for visible rows to update.
     */
    public void setClassIds(int classId, int currentClassId) {
        this.classIdFilter = classId;
        this.currentClassId = currentClassId;
    }

    private int classIdFilter;
    private int currentClassId;

    /**
     * Appends to the current list, creating one on first use. If a list was passed to setWorks,
     * the item goes into that same caller-held list. Duplicates are not checked, and there is no
     * notifyDataSetChanged, so the caller must trigger the redraw.
     */
    public void addWork(TeaOfflineWork work) {
        if (works == null) {
            works = new ArrayList<TeaOfflineWork>();
        }
        works.add(work);
    }

    /**
     * Each callback receives the TeaOfflineWork of the row whose control was clicked. Which
     * callback fires depends on the control and, for the main action button, on the work's status
     * when the row was bound.
     */
    public interface OnWorkActionListener {
        void onCorrect(TeaOfflineWork works);

        void onDisable(TeaOfflineWork works);

        void onRegenerate(TeaOfflineWork works);

        void onWorkTalk(TeaOfflineWork works);

        void onCheckDetail(TeaOfflineWork works);

        void onPreview(TeaOfflineWork works);

        void onStudentGrade(TeaOfflineWork teaOfflineWork);

        void onClassEvaluation(TeaOfflineWork teaOfflineWork);
    }

    /**
     * When true, the row label shows the classroom name in a fixed colour and the status icon is
     * hidden, in place of the status text and colour.
     */
    private boolean showClassRoomName;

    /**
     * Null until setWorks or addWork runs. getCount treats null as an empty list.
     */
    private List<TeaOfflineWork> works;
    private LayoutInflater inflater;
    private Context context;

    public OfflineWorkListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setOnWorkActionListener(OnWorkActionListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the given reference, not a copy, so later additions or removals through this adapter
     * act on the caller's list. It does not notify the view.
     */
    public void setWorks(List<TeaOfflineWork> works) {
        this.works = works;
    }

    public void setShowClassRoomName(boolean showClassRoomName) {
        this.showClassRoomName = showClassRoomName;
    }

    /**
     * Returns early on a null or empty list. Otherwise List.remove drops the first element equal
     * to the argument and the view is redrawn. A work that is not in the list leaves it unchanged,
     * but notifyDataSetChanged still runs.
     */
    public void removeWork(TeaOfflineWork works) {
        if (this.works == null || this.works.isEmpty()) {
            return;
        }
        this.works.remove(works);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return works == null ? 0 : works.size();
    }

    @Override
    public TeaOfflineWork getItem(int position) {
        // Expects a position below getCount(). With a null list this throws a NullPointerException
        // rather than returning null.
        return works.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift for every item after one that is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated and given a new holder only when there is no recycled view. A recycled
        // row already carries its holder as the tag. Views not set below keep whatever state a
        // previously shown item left on them.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_class_homeworklist, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TeaOfflineWork work = works.get(position);
        holder.tvHomeworklistTitle.setText(work.getExamName());
        // Creation, release and end times are each parsed with the pattern yyyy-MM-dd HH:mm and
        // passed to DateUtil.formatRelative with yyyy/MM/dd HH:mm. The creation text is prefixed
        // with the t_create_time string.
        holder.tvHomeworklistStarttime.setText(String.format("%s%s", context.getString(R.string.t_create_time), DateUtil.formatRelative(DateUtil.parseDate(work.getCreateDateTime(), "yyyy-MM-dd HH:mm"),
                "yyyy/MM/dd HH:mm")));

        // Shown as release and end separated by an em dash, each side formatted like the creation
        // time.
        holder.tvHomeworklistEndtime.setText(String.format("%s — %s", DateUtil.formatRelative(DateUtil.parseDate(work.getReleaseTime(), "yyyy-MM-dd HH:mm"),
                "yyyy/MM/dd HH:mm"), DateUtil.formatRelative(DateUtil.parseDate(work.getEndTime(), "yyyy-MM-dd HH:mm"),
                "yyyy/MM/dd HH:mm")));
        // Declared final so the click handler below acts on the status seen at bind time.
        final int status = work.getStatus();
        int color;
        String statusText = null;
        holder.tvHomeworklistIsover.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int count = work.getQuestionCount();
        // For a count of 12, both the icon and the label "12题" are shown. For 0 or less, both are
        // gone, though the text is still set.
        holder.ivQuestionCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        holder.tvQuestionCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        holder.tvQuestionCount.setText(count + "题");
        holder.tvHomeworkllistOknum.setVisibility(View.GONE);
        holder.ivCorrectOnline.setVisibility(work.isOnLineGrading() ? View.VISIBLE : View.GONE);
        // Each branch sets the label colour, the status icon and text, and whether the main action
        // button btnHomeworklistWorktalkTwo shows and with which icon and caption. Status 1 offers
        // disable, 7 offers correction, and 6 or any unlisted value offers regenerate. Statuses 2
        // to 5 hide that button. Only 2 and 3 show llOffline, and only 3 shows llCheckProcessing2.
        switch (status) {
            case 1:
                color = context.getResources().getColor(R.color.main_color_04);
                holder.vHomeworkStatus.setBackgroundResource(R.drawable.ic_status_processing);
                statusText = "图片处理中";
                holder.btnHomeworklistWorktalkTwo.setVisibility(View.VISIBLE);
                holder.ivHomeworkExplainTwo.setImageResource(R.drawable.homework_revoke_selector);
                holder.tvHomeworkExplainTwo.setText(R.string.disable_homework);
                holder.llProcessing.setVisibility(View.GONE);
                holder.llOffline.setVisibility(View.GONE);
                holder.llCheckDetail.setVisibility(View.GONE);
                holder.tvNoStudent.setVisibility(View.GONE);
                break;
            case 2:
                color = context.getResources().getColor(R.color.main_color_04);
                holder.vHomeworkStatus.setBackgroundResource(R.drawable.ic_status_publishing);
                statusText = "发布中";
                holder.btnHomeworklistWorktalkTwo.setVisibility(View.GONE);
                holder.llProcessing.setVisibility(View.GONE);
                holder.llOffline.setVisibility(View.VISIBLE);
                holder.llCheckProcessing2.setVisibility(View.GONE);
                holder.llCheckDetail.setVisibility(View.GONE);
                holder.tvNoStudent.setVisibility(View.GONE);
                break;
            case 3:
                color = context.getResources().getColor(R.color.main_color_04);
                holder.vHomeworkStatus.setBackgroundResource(R.drawable.ic_status_doing);
                statusText = "进行中";
                holder.btnHomeworklistWorktalkTwo.setVisibility(View.GONE);
                holder.llProcessing.setVisibility(View.GONE);
                holder.llOffline.setVisibility(View.VISIBLE);
                holder.llCheckProcessing2.setVisibility(View.VISIBLE);
                holder.llCheckDetail.setVisibility(View.GONE);
                holder.tvNoStudent.setVisibility(View.GONE);
                break;
            case 4:
                color = context.getResources().getColor(R.color.score_great);
                holder.vHomeworkStatus.setBackgroundResource(R.drawable.ic_status_generating);
                statusText = "生成中";
                holder.btnHomeworklistWorktalkTwo.setVisibility(View.GONE);
                holder.llProcessing.setVisibility(View.GONE);
                holder.llOffline.setVisibility(View.GONE);
                holder.llCheckDetail.setVisibility(View.GONE);
                holder.tvNoStudent.setVisibility(View.GONE);
                break;
            case 5:
                color = context.getResources().getColor(R.color.score_great);
                holder.vHomeworkStatus.setBackgroundResource(R.drawable.ic_status_done);
                statusText = "已完成";
                holder.btnHomeworklistWorktalkTwo.setVisibility(View.GONE);
                holder.llProcessing.setVisibility(View.GONE);
                holder.llOffline.setVisibility(View.GONE);
                // For status 5, check-detail shows when isSubmitExam() is true and the no-student
                // text shows otherwise, so exactly one of the two is visible.
                holder.tvNoStudent.setVisibility(work.isSubmitExam() ? View.GONE : View.VISIBLE);
                holder.llCheckDetail.setVisibility(work.isSubmitExam() ? View.VISIBLE : View.GONE);
                break;
            case 7:
                color = context.getResources().getColor(R.color.exbook_orange);
                holder.vHomeworkStatus.setBackgroundResource(R.drawable.ic_status_stay_correct);
                statusText = "待批改";
                holder.btnHomeworklistWorktalkTwo.setVisibility(View.VISIBLE);
                holder.ivHomeworkExplainTwo.setImageResource(R.drawable.homework_correct_selector);
                holder.tvHomeworkExplainTwo.setText(R.string.correct_homework);
                holder.llProcessing.setVisibility(View.GONE);
                holder.llOffline.setVisibility(View.GONE);
                holder.llCheckDetail.setVisibility(View.GONE);
                holder.tvNoStudent.setVisibility(View.GONE);
                break;
            // Case 6 has no body of its own and shares the default branch, so any status outside 1
            // to 5 and 7 is shown as failed.
            case 6:
            default:
                color = context.getResources().getColor(R.color.exbook_orange);
                holder.vHomeworkStatus.setBackgroundResource(R.drawable.ic_status_failed);
                statusText = "生成失败";
                holder.btnHomeworklistWorktalkTwo.setVisibility(View.VISIBLE);
                holder.ivHomeworkExplainTwo.setImageResource(R.drawable.homework_recreate_selector);
                holder.tvHomeworkExplainTwo.setText(R.string.recreate);
                holder.llProcessing.setVisibility(View.GONE);
                holder.llOffline.setVisibility(View.GONE);
                holder.llCheckDetail.setVisibility(View.GONE);
                holder.tvNoStudent.setVisibility(View.GONE);
                break;
        }
        // This runs after the switch so it overrides what the status branch made visible. For
        // example, a status-7 row whose ids differ loses its correct button.
        if (classIdFilter != currentClassId) {
            holder.btnHomeworklistWorktalkTwo.setVisibility(View.GONE);
            holder.llProcessing.setVisibility(View.GONE);
            holder.llOffline.setVisibility(View.GONE);
            holder.llCheckDetail.setVisibility(View.GONE);
        }
        // This choice comes last, so the label ends with either the classroom name or the status
        // text computed above. The status colour is used only in the else branch.
        if (showClassRoomName) {
            holder.tvHomeworklistIsover.setText(work.getClassRoomName());
            holder.tvHomeworklistIsover.setTextColor(context.getResources().getColor(R.color
                    .main_color_04));
            holder.vHomeworkStatus.setVisibility(View.GONE);
        } else {
            holder.tvHomeworklistIsover.setText(statusText);
            holder.tvHomeworklistIsover.setTextColor(color);
            holder.vHomeworkStatus.setVisibility(View.VISIBLE);
        }

        holder.llStatuBgcolor.setBackgroundColor(context.getResources().getColor(R.color.white));
        // A new listener is set on every bind, so a recycled row acts on its current work. The
        // click routes by the captured status: 1 calls onDisable, 7 calls onCorrect, and every
        // other value calls onRegenerate, matching the caption set in the switch.
        holder.btnHomeworklistWorktalkTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (status) {
                    case 1:
                        if (listener != null) {
                            listener.onDisable(work);
                        }
                        break;
                    case 7:
                        // 待批改
                        if (listener != null) {
                            listener.onCorrect(work);
                        }
                        break;
                    default:
                        // 生成失败
                        if (listener != null) {
                            listener.onRegenerate(work);
                        }
                        break;
                }
            }
        });
        // The two disable controls, and below them the two check-detail controls, each call the
        // same callback. Every handler skips the call when no listener is set.
        holder.llDisableHomework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDisable(work);
                }
            }
        });
        holder.llDisableHomework2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDisable(work);
                }
            }
        });

        holder.llCheckProcessing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCheckDetail(work);
                }
            }
        });
        holder.llCheckProcessing2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCheckDetail(work);
                }
            }
        });
        // Preview, student grade, class evaluation and work talk each map to their own callback,
        // with no dependence on status.
        holder.llPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPreview(work);
                }
            }
        });
        holder.llStudentGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onStudentGrade(work);
                }
            }
        });
        holder.llClassEvaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClassEvaluation(work);
                }
            }
        });
        holder.btnHomeworklistWorktalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onWorkTalk(work);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the row's child views so getView need not search the layout on each bind. It is stored
     * as the row view's tag.
     */
    static class ViewHolder {
        @InjectView(R.id.v_homework_status)
        View vHomeworkStatus;
        @InjectView(R.id.tv_homeworklist_isover)
        TextView tvHomeworklistIsover;
        @InjectView(R.id.tv_no_student)
        TextView tvNoStudent;
        @InjectView(R.id.tv_homeworklist_starttime)
        TextView tvHomeworklistStarttime;
        @InjectView(R.id.ll_statu_bgcolor)
        LinearLayout llStatuBgcolor;
        @InjectView(R.id.tv_online_tag)
        TextView tvOnlineTag;
        @InjectView(R.id.tv_homeworklist_title)
        TextView tvHomeworklistTitle;
        @InjectView(R.id.tv_homeworklist_endtime)
        TextView tvHomeworklistEndtime;
        @InjectView(R.id.iv_question_count)
        ImageView ivQuestionCount;
        @InjectView(R.id.tv_question_count)
        TextView tvQuestionCount;
        @InjectView(R.id.iv_homework_explain_two)
        ImageView ivHomeworkExplainTwo;
        @InjectView(R.id.tv_homework_explain_two)
        TextView tvHomeworkExplainTwo;
        @InjectView(R.id.btn_homeworklist_worktalk_two)
        LinearLayout btnHomeworklistWorktalkTwo;
        @InjectView(R.id.iv_homeworklist_jiantou)
        LinearLayout ivHomeworklistJiantou;
        @InjectView(R.id.tv_homeworkllist_oknum)
        TextView tvHomeworkllistOknum;
        @InjectView(R.id.ll_processing)
        LinearLayout llProcessing;
        @InjectView(R.id.ll_check_processing)
        LinearLayout llCheckProcessing;
        @InjectView(R.id.ll_offline)
        LinearLayout llOffline;
        @InjectView(R.id.ll_preview)
        LinearLayout llPreview;
        @InjectView(R.id.ll_check_processing_2)
        LinearLayout llCheckProcessing2;
        @InjectView(R.id.ll_disable_homework)
        LinearLayout llDisableHomework;
        @InjectView(R.id.ll_disable_homework_2)
        LinearLayout llDisableHomework2;
        @InjectView(R.id.ll_student_grade)
        LinearLayout llStudentGrade;

        @InjectView(R.id.tv_homework_explain)
        TextView tvHomeworkExplain;
        @InjectView(R.id.btn_homeworklist_worktalk)
        LinearLayout btnHomeworklistWorktalk;
        @InjectView(R.id.ll_checkDetail)
        LinearLayout llCheckDetail;
        @InjectView(R.id.iv_start_eva)
        ImageView ivStartEva;
        @InjectView(R.id.tv_start_eva)
        TextView tvStartEva;
        @InjectView(R.id.iv_correct_online)
        ImageView ivCorrectOnline;

        @InjectView(R.id.ll_class_evaluation)
        LinearLayout llClassEvaluation;
        @InjectView(R.id.tv_class_evaluation)
        TextView tvClassEvaluation;
        @InjectView(R.id.tv_student_grader)
        TextView tvStudentGrader;
        @InjectView(R.id.view_whiteOne)
        View viewWhiteOne;
        @InjectView(R.id.view_whiteTwo)
        View viewWhiteTwo;


        /**
         * ButterKnife.inject fills each annotated field through the injector class, and fails if a
         * required id is missing from the view.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
