/*
 * Inflates a panel holding a lecture pager, a row of indicator bars and an empty placeholder. The
 * frame is sized to the screen width less 14dp per side, at a 5:3 ratio. The placeholder stays
 * visible until setLectureList receives a non-empty list. That call builds one bar per lecture,
 * installs a new adapter and selects the first bar, and from then on page changes move the
 * selected state from bar to bar.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.Lecture;
import com.bramevel.ui.adapter.LecturePagerAdapter;
import com.bramevel.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class LectureView extends LinearLayout implements ViewPager.OnPageChangeListener {

    ViewPager pager;
    LinearLayout emptyLayout;
    FrameLayout frameLayout;
    LinearLayout dotLayout;
    private LecturePagerAdapter adapter;
    private List<View> dots;
    /**
     * Index of the selected bar. It stays -1 until setLectureList sets it to 0.
     */
    private int selectedIndex = -1;

    public LectureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public LectureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LectureView(Context context) {
        super(context);
        initView();
    }

    private void addDot() {
        View v = new View(getContext());
        v.setBackgroundResource(R.drawable.bg_lecture_indicator);
        dots.add(v);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(24, getResources()), DisplayUtil.dpToPx(3, getResources()));
        if (dotLayout.getChildCount() > 0) {
            // Only bars after the first get a 4dp left gap, so the row has no leading space.
            params.leftMargin = DisplayUtil.dpToPx(4, getResources());
        }
        dotLayout.addView(v, params);
    }

    private void initView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_lecture, this);
        pager = (ViewPager) v.findViewById(R.id.view_pager);
        emptyLayout = (LinearLayout) v.findViewById(R.id.layout_null);
        frameLayout = (FrameLayout) v.findViewById(R.id.frame_layout);
        dotLayout = (LinearLayout) v.findViewById(R.id.layout_dot);
        // E.g. a 1080px screen at density 3 gives 1080 - 84 = 996px wide and 996 / 5 * 3 = 597.6,
        // so 597px high.
        int screenWidth = DisplayUtil.getDisplayMetrics(getContext()).widthPixels - DisplayUtil.dpToPx(14, getResources()) * 2;
        ViewGroup.LayoutParams params = frameLayout.getLayoutParams();
        params.width = screenWidth;
        params.height = (int) (screenWidth / 5f * 3f);
        frameLayout.setLayoutParams(params);
        pager.setVisibility(GONE);
        dotLayout.setVisibility(GONE);
        emptyLayout.setVisibility(VISIBLE);
        pager.setPageMargin(DisplayUtil.dpToPx(2, getResources()));
        pager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position < 0) {
            return;
        }
        // Needs dots and selectedIndex from setLectureList; page callbacks are only expected after
        // a list has been set.
        dots.get(selectedIndex).setSelected(false);
        dots.get(position).setSelected(true);
        selectedIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setLectureList(List<Lecture> lectureList, android.support.v4.app.FragmentManager fragmentManager) {
        // A null or empty list returns early and leaves the current pages or placeholder as they
        // are.
        if (lectureList == null || lectureList.isEmpty()) {
            return;
        }
        if (dots == null) {
            dots = new ArrayList<>();
        } else {
            // Old bars are dropped so the bar count always equals the size of the latest list.
            dots.clear();
            dotLayout.removeAllViews();
        }
        pager.setVisibility(VISIBLE);
        dotLayout.setVisibility(VISIBLE);
        emptyLayout.setVisibility(GONE);
        for (int i = 0, c = lectureList.size(); i < c; i++) {
            addDot();
        }
        // Reset before the adapter is attached, so page callbacks index the new bar list.
        selectedIndex = 0;
        adapter = new LecturePagerAdapter(fragmentManager, lectureList);
        pager.setAdapter(adapter);
        dots.get(0).setSelected(true);
    }
}
