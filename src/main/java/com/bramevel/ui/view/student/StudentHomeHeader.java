/*
 * Pull-down header for the smartrefresh RefreshLayout that never performs a real refresh. It shows
 * the student's statistics, swaps the pull hint and rotates the arrow as the refresh state
 * changes, and fades an optional outside view while the drag grows. A drag past a tenth of the
 * header height fires a PullListener once. When the layout starts the refresh animation,
 * onStartAnimator clears that trigger and finishes the refresh at once. The views come from
 * layout_stu_home_header through the ButterKnife injector, and setInfo and setLoginDay fill them.
 */
package com.bramevel.ui.view.student;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.StuHomePullModel;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.text.DecimalFormat;

public class StudentHomeHeader extends FrameLayout implements RefreshHeader {

    @InjectView(R.id.v_stu_home_pull)
    View vStuHomePull;

    @InjectView(R.id.tv_stu_home_pull)
    TextView tvStuHomePull;

    @InjectView(R.id.tv_stu_today_count)
    TextView tvStuTodayCount;

    @InjectView(R.id.tv_stu_total_count)
    TextView tvStuTotalCount;

    @InjectView(R.id.tv_stu_correct_rate)
    TextView tvStuCorrectRate;

    @InjectView(R.id.tv_stu_school_rank)
    TextView tvStuSchoolRank;

    @InjectView(R.id.tv_stu_class_rank)
    TextView tvStuClassRank;

    @InjectView(R.id.tv_stu_login_day)
    TextView tvStuLoginDay;
    /**
     * Set by the first drag in onMoving that passes the threshold and cleared in onStartAnimator,
     * so onPull runs at most once per pull.
     */
    private boolean pullTriggered = false;
    private PullListener pullListener;
    /**
     * Optional view outside the header whose alpha follows the drag; null means nothing fades.
     */
    private View alphaChangeView;

    public StudentHomeHeader(Context context) {
        super(context);
        initView(context);
    }

    public StudentHomeHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public StudentHomeHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true the layout's children go into this FrameLayout and the call
        // returns this, so inject then finds the ids among them.
        View view = inflater.inflate(R.layout.layout_stu_home_header, this, true);
        ButterKnife.inject(this, view);
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // The returned value is the delay in milliseconds before the header closes after
        // finishing; 0 closes it at once.
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Scale;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Clearing the flag lets the next drag fire onPull again, and finishRefresh(0) ends the
        // refresh without delay, so a release never leaves the list refreshing.
        pullTriggered = false;
        refreshLayout.finishRefresh(0);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offsetY, int headerHeight, int extendHeight) {
        if (pullListener != null) {
            // onPull fires once per drag, as soon as a finger drag passes 10% of the header. A
            // fling (isDragging false) never fires it, and pullTriggered blocks repeats until
            // onStartAnimator clears it.
            if (isDragging && percent > 0.1 && !pullTriggered) {
                pullTriggered = true;
                pullListener.onPull();
            }
        }
        // percent is the drag offset over the header height, so 0.4 gives alpha 0.6 and a
        // full-height drag reaches 0.
        if (alphaChangeView != null)
            alphaChangeView.setAlpha(1 - percent);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        ViewPropertyAnimator animate;
        // Only these three states change the hint; others such as Refreshing leave the text and
        // arrow as they were.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                tvStuHomePull.setText(R.string.pull_surprise);
                animate = vStuHomePull.animate();
                // rotation animates to an absolute angle, so going back from ReleaseToRefresh
                // turns the arrow from 180 back to 0.
                animate.rotation(0f);
                break;
            case ReleaseToRefresh:
                tvStuHomePull.setText(R.string.release_hide);
                animate = vStuHomePull.animate();
                animate.rotation(180f);
                break;
        }
    }

    public void setInfo(StuHomePullModel model) {
        // Counts get the "题" suffix, e.g. 12 shows as "12题".
        tvStuTodayCount.setText(model.getDayCount() + "题");
        tvStuTotalCount.setText(model.getTotalCount() + "题");
        // "###.#" keeps at most one decimal, e.g. "87.66" becomes "87.7%" and "90.0" becomes
        // "90%".
        DecimalFormat df = new DecimalFormat("###.#");
        String percent = "0%";
        // A null or non-numeric percent makes parseDouble throw; the catch keeps the default "0%".
        try {
            percent = df.format(Double.parseDouble(model.getPercent())) + "%";
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvStuCorrectRate.setText(percent);
        // A rank of 0 means unranked and shows "未排名"; otherwise the "名" suffix is added, e.g. 3
        // gives "3名".
        tvStuClassRank.setText(model.getClassRoomRank() == 0 ? "未排名" : model.getClassRoomRank() + "名");
        tvStuSchoolRank.setText(model.getSchoolRank() == 0 ? "未排名" : model.getSchoolRank() + "名");
    }

    public void setLoginDay(int loginDay) {
        // Concatenating with "" makes a string; passing the int straight to setText would treat it
        // as a resource id.
        tvStuLoginDay.setText(loginDay + "");
    }

    public void setAlphaChangeView(View alphaChangeView) {
        this.alphaChangeView = alphaChangeView;
    }

    public void setListener(PullListener pullListener) {
        this.pullListener = pullListener;
    }

    /**
     * Called from onMoving on the UI thread, at most once per pull.
     */
    public interface PullListener {
        void onPull();
    }
}
