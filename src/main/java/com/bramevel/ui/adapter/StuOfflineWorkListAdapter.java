/*
 * List adapter for a student's offline assignments, one row per StuOfflineWork in works. getView
 * fills the row and uses getStudentExamStatus to choose what the right-hand
 * ExamTimeStatusLinearLayout shows. Statuses 1, 3 and unknown values get an action button, 2, 4, 7
 * and 8 get coloured progress text, and 5 gets a score. Each bind installs two click listeners
 * that capture that row's work and status and report to OnItemActionListener: one on the status
 * button and one on the whole row. setStatusText enables the button and disables the row, while
 * setStatusTextWithProgress does the reverse.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.StuOfflineWork;
import com.bramevel.ui.view.ExamTimeCounterTextView;
import com.bramevel.ui.view.ExamTimeStatusLinearLayout;
import com.bramevel.util.DateUtil;
import com.bramevel.util.SubjectResources;

import java.util.ArrayList;
import java.util.List;

public class StuOfflineWorkListAdapter extends BaseAdapter {
    private List<StuOfflineWork> works;
    private LayoutInflater inflater;
    private Context context;

    private OnItemActionListener listener;

    public StuOfflineWorkListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * The row is disabled so that taps are handled by the status button alone.
     */
    private void setStatusText(ViewHolder holder, CharSequence status) {
        holder.llRight.showStatusButton(status);
        holder.llRight.getBtnStatus().setEnabled(true);
        holder.rlTaskRoot.setEnabled(false);
    }

    /**
     * The button is disabled, so the whole row becomes the tap target.
     */
    private void setStatusTextWithProgress(ViewHolder holder, CharSequence txtProgress, int txtColor) {
        holder.llRight.showStatusText(txtProgress, txtColor, true);
        holder.llRight.getBtnStatus().setEnabled(false);
        holder.rlTaskRoot.setEnabled(true);
    }

    /**
     * Creates the list lazily on first use and does not refresh the view.
     */
    public void addWork(StuOfflineWork work) {
        if (works == null) {
            works = new ArrayList<StuOfflineWork>();
        }
        works.add(work);
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the caller's list by reference, so addWork and clearWorks change that same list.
     */
    public void setWorks(List<StuOfflineWork> works) {
        this.works = works;
    }

    public List<StuOfflineWork> getWorks() {
        return works;
    }

    /**
     * Empties the list in place and refreshes only when something was removed; a null or empty
     * list is left alone.
     */
    public void clearWorks() {
        int nums = (works == null) ? 0 : works.size();
        if (nums > 0) {
            works.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return (works == null) ? 0 : works.size();
    }

    @Override
    public StuOfflineWork getItem(int position) {
        return works.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_assignment_online_new, null);
            holder = new StuOfflineWorkListAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (StuOfflineWorkListAdapter.ViewHolder) convertView.getTag();
        }
        // ivCommentTag is hidden for every row. mQuestionNumWrong is hidden first and then
        // recomputed below for this work.
        holder.ivCommentTag.setVisibility(View.GONE);
        holder.mQuestionNumWrong.setVisibility(View.GONE);

        final StuOfflineWork work = works.get(position);

        holder.tvSubTitle.setText(work.getExamName());
        final int allQuestionCount = work.getQuestionCount();
        final int wrongQuestionCount = work.getWrongQuestionCount();
        // Example: 10 questions with 3 wrong give 7 right. These counts feed the score text in the
        // status-5 case.
        final int rightQuestionCount = allQuestionCount - wrongQuestionCount;
        // The end time is parsed with the "yyyy-MM-dd HH:mm" pattern and passed to
        // DateUtil.formatRelative with "yyyy/MM/dd HH:mm", then prefixed with "截止到".
        holder.tvTime.setText(String.format("截止到%s",
                DateUtil.formatRelative(DateUtil.parseDate(work.getEndDateTime(), "yyyy-MM-dd HH:mm"), "yyyy/MM/dd HH:mm")));

        holder.ivSubIcon.setImageResource(SubjectResources.getSubjectIcon(context, work.getCourseShortCode()));

        int questionCount = work.getTeacherExamQuestionCount();
        // A zero teacher question count hides the view, although its text is still set.
        holder.mQuestionNum.setVisibility(questionCount > 0 ? View.VISIBLE : View.GONE);
        holder.mQuestionNum.setText(questionCount + "题");

        holder.ivLectureTag.setVisibility(work.isHasLecture() ? View.VISIBLE : View.GONE);
        holder.ivRevised.setVisibility(work.getGradingMode() == 2 ? View.VISIBLE : View.GONE);

        final int status = work.getStudentExamStatus();

        // Shown only when the status is neither 1 nor 2 and both counts are nonzero but differ.
        // For example, a status 5 row with 20 teacher questions and 18 questions shows it, but
        // with 20 and 20 it does not.
        holder.mQuestionNumWrong.setVisibility(status != 1 && status != 2 && questionCount != 0 && questionCount != allQuestionCount && allQuestionCount != 0
                ? View.VISIBLE : View.GONE);
        // The picture-error text appears only for status 3 with a question count of zero.
        holder.tvPictureError.setVisibility(status == 3 && allQuestionCount == 0 ? View.VISIBLE : View.GONE);

        switch (status) {
            case 1:
                setStatusText(holder, "开始收集");
                break;
            case 2:
                setStatusTextWithProgress(holder, "图片处理中", context.getResources().getColor(R.color.main_color_04));
                break;
            case 4:
                setStatusTextWithProgress(holder, "测评生成中", context.getResources().getColor(R.color.main_color_04));
                break;
            case 5:

                // The offline_work_grade string is formatted with the right and total counts and
                // parsed as HTML. Its string form and the raw counts go to showScore.
                final Spanned resultStr = Html.fromHtml(context.getString(R.string.offline_work_grade, rightQuestionCount, allQuestionCount));
                holder.llRight.showScore(resultStr + "", rightQuestionCount, allQuestionCount);
                holder.llRight.getBtnStatus().setEnabled(false);
                holder.rlTaskRoot.setEnabled(true);
                break;
            case 8:
                setStatusTextWithProgress(holder, "待老师批改", context.getResources().getColor(R.color.exbook_orange));
                break;
            case 7:
                setStatusTextWithProgress(holder, "未交", context.getResources().getColor(R.color.hint_txt_color2));
                break;
            // Status 3 asks the student to start collecting when there are no questions yet, and
            // to continue otherwise.
            case 3:
                if (allQuestionCount == 0) {
                    setStatusText(holder, "开始收集");
                } else {
                    setStatusText(holder, "继续收集");
                }
                break;
            default:
                setStatusText(holder, "重新生成");
                break;
        }

        // Shown only for a finished row, status 5, whose rank is 1.
        holder.mPerfectFlag.setVisibility(status == 5 && work.getRank() == 1 ? View.VISIBLE : View.GONE);
        // The listener is replaced on every bind, so a recycled row always acts on the work
        // currently bound to it.
        holder.llRight.getBtnStatus().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (status) {
                    // Status 3 with questions opens the detail. With zero questions it falls
                    // through into case 1 and starts collecting instead.
                    case 3:
                        if (allQuestionCount != 0) {
                            if (listener != null) {
                                listener.onDetailClick(work);
                            }
                            break;
                        }
                    case 1:
                        if (listener != null) {
                            listener.onCollectClick(work);
                        }
                        break;
                    case 8:
                        if (listener != null)
                            listener.onReviewClick(work);
                        break;
                    default:
                        break;
                }
            }
        });

        // The listener is read when the click happens, so one set after binding still receives it.
        // Statuses 5 and 8 open the detail, and any other status starts collecting.
        holder.rlTaskRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (status == 5 || status == 8) {
                        listener.onDetailClick(work);
                    } else {
                        listener.onCollectClick(work);
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Static holder whose fields are filled from the row view by the ButterKnife injector in the
     * constructor.
     */
    static class ViewHolder {
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        @InjectView(R.id.iv_subIcon)
        ImageView ivSubIcon;
        @InjectView(R.id.tv_subTitle)
        TextView tvSubTitle;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tv_time_dist)
        ExamTimeCounterTextView tvTimeDist;
        @InjectView(R.id.iv_comment_tag)
        View ivCommentTag;
        @InjectView(R.id.iv_lecture_tag)
        View ivLectureTag;
        @InjectView(R.id.iv_revised)
        View ivRevised;
        @InjectView(R.id.tv_online_tag)
        TextView tvOnlineTag;
        @InjectView(R.id.rl_task_root)
        RelativeLayout rlTaskRoot;
        @InjectView(R.id.ll_right)
        ExamTimeStatusLinearLayout llRight;
        @InjectView(R.id.flag_perfect)
        View mPerfectFlag;
        @InjectView(R.id.tv_question_num)
        TextView mQuestionNum;
        @InjectView(R.id.tv_question_num_wrong)
        View mQuestionNumWrong;
        @InjectView(R.id.tv_picture_error)
        TextView tvPictureError;
    }

    /**
     * Callbacks for the three row actions: review, collect and detail. Each is passed the
     * StuOfflineWork of the tapped row.
     */
    public interface OnItemActionListener {
        void onReviewClick(StuOfflineWork work);

        void onCollectClick(StuOfflineWork work);

        void onDetailClick(StuOfflineWork work);
    }
}
