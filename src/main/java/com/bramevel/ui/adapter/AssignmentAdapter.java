/*
 * Supplies homework rows to a list, each showing a course icon, a name, a deadline, a countdown
 * and a status area. For each row, getView reads the item from homeWorks and estimates server time
 * as the device clock plus timeAdjust. It then rewrites the status of open homework whose deadline
 * has passed and converts the item into an ExamList, which the shared ExamTimeStatusLinearLayout
 * draws. The status decides whether the status button or the whole row takes the click, and both
 * paths report the row position to OnHomeworkClickListener. A changed offset only takes effect
 * after notifyDataSetChanged, which reloads timeAdjust from preferences.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.ExamList;
import com.bramevel.domain.beans.jsonreceive.HomeWorkList;
import com.bramevel.ui.view.ExamTimeCounterTextView;
import com.bramevel.ui.view.ExamTimeStatusLinearLayout;
import com.bramevel.util.DateUtil;
import com.bramevel.util.SpUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AssignmentAdapter extends ResourceAdapterBase {


    /**
     * Null until addItem or setHomeWorks is called. setHomeWorks keeps the caller's list
     * reference, so later changes to that list show on the next redraw.
     */
    private List<HomeWorkList> homeWorks;
    private OnHomeworkClickListener listener;
    /**
     * Milliseconds added to the device clock to estimate server time. It is zero until
     * notifyDataSetChanged reads TIMEADJUST.
     */
    private long timeAdjust;

    private Date serverDate;

    public AssignmentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Creates the list on first use. It does not notify, so the caller must call
     * notifyDataSetChanged to show the new item.
     */
    public void addItem(HomeWorkList homeWork) {
        if (homeWorks == null) {
            homeWorks = new ArrayList<>();
        }
        homeWorks.add(homeWork);
    }

    public void setOnItemClickListener(OnHomeworkClickListener listener) {
        this.listener = listener;
    }

    public void setHomeWorks(List<HomeWorkList> homeWorks) {
        this.homeWorks = homeWorks;
    }

    public List<HomeWorkList> getHomeWorks() {
        return homeWorks;
    }

    @Override
    public int getCount() {
        if (homeWorks == null) {
            return 0;
        } else {
            return homeWorks.size();
        }
    }

    /**
     * Unlike getCount, this has no null or range guard: it throws if homeWorks is null or the
     * position is outside the list.
     */
    @Override
    public HomeWorkList getItem(int position) {
        return homeWorks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            // A new row gets a holder that is bound once and kept in the view's tag, so recycled
            // rows skip the view lookup.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_assignment_online_new, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A position beyond the list returns the row untouched, so a recycled row keeps whatever
        // it last showed.
        if (homeWorks.size() <= position) {
            return convertView;
        }

        // Recomputed for each row so the countdown uses the time at bind. For example, a device
        // time of 10:00:00 with a timeAdjust of 30000 gives 10:00:30.
        serverDate = new Date(new Date().getTime() + timeAdjust);

        HomeWorkList homeWork = homeWorks.get(position);
        viewHolder.ivSubIcon.setImageResource(getDrawableResId(homeWork.getCourseName()));
        viewHolder.tvSubTitle.setText(homeWork.getHomeWorkName());
        viewHolder.tvTime.setText(String.format("截止到%s", DateUtil.formatRelative(DateUtil.parseDateTime(homeWork.getEndTime()), "yyyy/MM/dd HH:mm")));

        // Deadline has passed: move open homework into its expired status
        if (!DateUtil.isNotBefore(DateUtil.parseDateTime(homeWork.getEndTime()), serverDate)) {
            // Changes the item held in the list, not just the row: status 1 becomes -1 and status
            // 2 becomes 7. Later redraws and any listener reading the item therefore see the new
            // value. Any other status is left alone.
            if (homeWork.getHomeWorkStatus() == 1)
                homeWork.setHomeWorkStatus(-1);
            else if (homeWork.getHomeWorkStatus() == 2)
                homeWork.setHomeWorkStatus(7);
        }

        // The conversion comes after the status rewrite, so the tags and the status area see the
        // rewritten value.
        ExamList examList = toExamList(homeWork);
        updateTagVisibility(examList, homeWork.isHasReview(), homeWork.isHasLecture(), viewHolder);

        // A supportOnline of 2 shows the offline label; any other value, including 0, shows the
        // online label.
        viewHolder.tvOnlineTag.setText(2 == homeWork.getSupportOnline() ? R.string.offline : R.string.online);

        viewHolder.llRight.setExamList(examList, serverDate, viewHolder.tvTimeDist, viewHolder.tvTime);
        // For status 1 or 2, only the status button is enabled and clickable. For any other status
        // except 99, the whole row is enabled, gets the selector background and takes the click.
        // For status 99, neither is enabled.
        if (homeWork.getHomeWorkStatus() == 2 || homeWork.getHomeWorkStatus() == 1) {
            viewHolder.llRight.getBtnStatus().setEnabled(true);
            viewHolder.rlTaskRoot.setEnabled(false);
            viewHolder.llRight.getBtnStatus().setOnClickListener(new PositionClickListener(position));
            viewHolder.rlTaskRoot.setBackgroundResource(R.color.white);
        } else if (homeWork.getHomeWorkStatus() != 99) {
            viewHolder.llRight.getBtnStatus().setEnabled(false);
            viewHolder.rlTaskRoot.setEnabled(true);
            viewHolder.rlTaskRoot.setBackgroundResource(R.drawable.wqc_group_selector);
            viewHolder.rlTaskRoot.setOnClickListener(new PositionClickListener(position));
        } else {
            viewHolder.llRight.getBtnStatus().setEnabled(false);
            viewHolder.rlTaskRoot.setEnabled(false);
            viewHolder.rlTaskRoot.setBackgroundResource(R.color.white);
        }

        // The flag shows only when the status is 5 and the rank is 1. For example, status 5 with
        // rank 2 hides it, and so does status 4 with rank 1.
        viewHolder.mPerfectFlag.setVisibility(homeWork.getHomeWorkStatus() != 5 || homeWork.getRank() != 1 ? View.GONE
                : View.VISIBLE);

        return convertView;
    }

    /**
     * Reads the offset from the motk_sp_info preferences under TIMEADJUST, defaulting to 0. This
     * happens before the redraw so that every row uses the new offset.
     */
    @Override
    public void notifyDataSetChanged() {
        timeAdjust = SpUtil.getPreferences(context, "motk_sp_info", Context.MODE_PRIVATE).getLong("TIMEADJUST", 0L);
        serverDate = new Date(new Date().getTime() + timeAdjust);
        super.notifyDataSetChanged();
    }

    /**
     * For exam status 5, -1 or 7, the comment tag and lecture tag are each shown according to
     * their own flag. Every other status hides both, which also clears them on a recycled row.
     */
    private void updateTagVisibility(ExamList examList, boolean isHasReview, boolean isHasLecture, ViewHolder viewHolder) {
        if (examList.getExamStatus() == 5 || examList.getExamStatus() == -1 || examList.getExamStatus() == 7) {
            viewHolder.ivCommentTag.setVisibility(isHasReview ? View.VISIBLE : View.GONE);
            viewHolder.ivLectureTag.setVisibility(isHasLecture ? View.VISIBLE : View.GONE);
        } else {
            viewHolder.ivCommentTag.setVisibility(View.GONE);
            viewHolder.ivLectureTag.setVisibility(View.GONE);

        }
    }


    class ViewHolder {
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
        @InjectView(R.id.tv_online_tag)
        TextView tvOnlineTag;
        @InjectView(R.id.rl_task_root)
        RelativeLayout rlTaskRoot;
        @InjectView(R.id.ll_right)
        ExamTimeStatusLinearLayout llRight;
        @InjectView(R.id.flag_perfect)
        View mPerfectFlag;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Captures the position when the row is bound, but reads listener only when clicked. A
     * listener set later still receives clicks, and while listener is null a click does nothing.
     */
    private class PositionClickListener implements View.OnClickListener {
        int position;

        PositionClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onHomeworkClick(position);
            }

        }
    }

    /**
     * Maps homework fields onto an ExamList. The end time fills both the start and end times,
     * banTime is Integer.MAX_VALUE, totalScore is -1 and isSubmit is false. The score is
     * correctSum as text, so 8 becomes "8".
     */
    private ExamList toExamList(HomeWorkList homeWork) {
        ExamList examList = new ExamList();
        examList.setExamStatus(homeWork.getHomeWorkStatus());
        examList.setStartTime(homeWork.getEndTime());
        examList.setBanTime(Integer.MAX_VALUE);
        examList.setEndTime(homeWork.getEndTime());
        examList.setQuestionCount(homeWork.getQuestionCount());
        examList.setScore("" + homeWork.getCorrectSum());
        examList.setTotalScore(-1);
        examList.setIsSubmit(false);
        return examList;
    }

    /**
     * Receives the adapter position of the clicked row, which callers can pass to getItem.
     */
    public interface OnHomeworkClickListener {
        void onHomeworkClick(int position);
    }
}
