/*
 * Shows correction items one per page in a NoScrollViewPager. It starts at the tapped item and
 * takes the item list, the start index and the homework id from the launching intent. The
 * onEventMainThread handlers for MoveNextEvent and MovePreEvent move the pager one page and update
 * the 1-based page counter and the category label. Asking for the next page on the last page opens
 * the right drawer instead. The title bar's right button opens the progress screen for the current
 * page.
 */
package com.bramevel.ui.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.event.MoveNextEvent;
import com.bramevel.common.event.MovePreEvent;
import com.bramevel.domain.beans.jsonreceive.CorrectProgressModel;
import com.bramevel.ui.adapter.CorrectProgressPagerAdapter;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.NoScrollViewPager;

import java.util.ArrayList;

public class ActivityCorrectHomeworkDetail extends BaseFragmentActivity implements View.OnClickListener {

    @InjectView(R.id.detail)
    NoScrollViewPager detail;
    @InjectView(R.id.dl_drag)
    DrawerLayout dlDrag;
    @InjectView(R.id.btn_backhomework)
    Button smoothButton;
    @InjectView(R.id.tv_q_type)
    TextView tvQType;
    @InjectView(R.id.tv_nowpage)
    TextView tvNowpage;
    @InjectView(R.id.tv_allpage)
    TextView tvAllpage;

    private CorrectProgressPagerAdapter pagerAdapter;
    private ArrayList<CorrectProgressModel> models;
    private int homeworkId;
    private int index;

    /**
     * initView reads all three fields, so onCreate runs this first.
     */
    private void initData() {
        models = getIntent().getParcelableArrayListExtra("MODEL_LIST");
        index = getIntent().getIntExtra("INDEX", 0);
        homeworkId = getIntent().getIntExtra("HOMEWORK_ID", 0);
    }

    /**
     * Advances one page and shows the new 1-based number: from position 2 it moves to 3 and
     * displays 4. On the last position (count - 1) it opens the drawer instead.
     */
    private void showNextPage() {
        int nowIndex = detail.getCurrentItem();
        if (nowIndex < pagerAdapter.getCount() - 1) {
            detail.setCurrentItem(nowIndex + 1, true);
            tvNowpage.setText(getString(R.string.cur_index, nowIndex + 2));
            tvQType.setText(models.get(nowIndex + 1).getQuestionCategoryName());
        } else {
            // The drawer is locked closed, which blocks the user's gestures, but DrawerLayout
            // still lets code open it this way.
            dlDrag.openDrawer(Gravity.RIGHT);
        }
    }

    /**
     * Goes back one page. The old 0-based position equals the new 1-based number, so moving from 3
     * to 2 displays 3. On the first page it does nothing.
     */
    private void smoothScrollPage() {
        int nowIndex = detail.getCurrentItem();
        if (nowIndex > 0) {
            detail.setCurrentItem(nowIndex - 1, true);
            tvNowpage.setText(getString(R.string.cur_index, nowIndex));

            tvQType.setText(models.get(nowIndex - 1).getQuestionCategoryName());
        }
    }

    private void initEvent() {
        setRightOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the pager's current position as INDEX, so the progress screen shows the
                // question on this page rather than the one first tapped.
                Intent intent = new Intent(ActivityCorrectHomeworkDetail.this, ActivityCorrectProgress.class);
                intent.putExtra("MODEL_LIST", models);
                intent.putExtra("HOMEWORK_ID", homeworkId);
                intent.putExtra("INDEX", detail.getCurrentItem());
                startActivity(intent);
            }
        });
        setLeftOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        smoothButton.setOnClickListener(this);
    }

    private void initView() {
        setTitle(R.string.cart_questionlist_detail);
        setRightBtnBackground(getString(R.string.progress), 0, true);
        pagerAdapter = new CorrectProgressPagerAdapter(getSupportFragmentManager(), homeworkId, index);
        pagerAdapter.setProgressList(models);
        detail.setAdapter(pagerAdapter);
        // The counter and label below are set by hand here, because the event handlers only update
        // them when they change pages.
        detail.setCurrentItem(index);
        tvNowpage.setText(getString(R.string.cur_index, index + 1));
        tvAllpage.setText(getString(R.string.count, models.size()));
        tvQType.setText(models.get(index).getQuestionCategoryName());
        // Locked closed so swipes cannot open the drawer; only showNextPage opens it, at the last
        // page.
        dlDrag.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    protected String getActionTitle() {
        return "答题详情";
    }

    @Override
    public void onClick(View v) {
        // Only the back-homework button is registered with this listener, and it simply returns to
        // the previous screen.
        if (v.getId() == R.id.btn_backhomework) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correct_homework_detail);
        ButterKnife.inject(this);
        initData();
        initView();
        initEvent();
    }

    public void onEventMainThread(MoveNextEvent event) {
        showNextPage();
    }

    public void onEventMainThread(MovePreEvent event) {
        smoothScrollPage();
    }
}
