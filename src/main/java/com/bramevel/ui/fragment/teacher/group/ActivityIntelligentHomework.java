/*
 * Activity that shows a header, a dimming background view and a two-tab pager of
 * FragmentEvaluation pages, with a TeacherClassSelector anchored to the header. onCreate has to
 * inflate the layout and inject views before it creates the selector, because the selector takes
 * rlHead as its anchor and vTeaClassBg as its mask. Each fragment receives the selector's current
 * class once, when the fragment is created, and TabPagerHelper connects the indicator, the pager,
 * the titles and the fragments.
 */
package com.bramevel.ui.fragment.teacher.group;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.fragment.teacher.FragmentEvaluation;
import com.bramevel.ui.view.classselect.TeacherClassSelector;
import com.bramevel.ui.view.indicator.TabPagerHelper;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActivityIntelligentHomework extends BaseFragmentActivity {

    @InjectView(R.id.rl_head)
    RelativeLayout rlHead;
    @InjectView(R.id.v_tea_class_bg)
    View vTeaClassBg;
    @InjectView(R.id.indicator_intelligent_homework)
    MagicIndicator indicatorIntelligentHomework;
    @InjectView(R.id.vp_intelligent_homework)
    ViewPager vpIntelligentHomework;

    private TeacherClassSelector filterPopup;


    /**
     * The injector attaches this handler to clicks on rl_left through a debouncing listener.
     */
    @OnClick(R.id.rl_left)
    void back() {
        onBackPressed();
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.smart_level_homework);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intelligent_homework);
        ButterKnife.inject(this);
        // Uses the same string that getActionTitle() returns as the header text.
        setTitleJustTitle(getActionTitle());

        filterPopup = new TeacherClassSelector(this, rlHead, vTeaClassBg);
        // Titles and fragments pair by index: tab 0, titled comprehensive_info, gets
        // newInstance(1, …), and tab 1, titled sync_chapt, gets newInstance(0, …).
        int arrTitle[] = {R.string.comprehensive_info, R.string.sync_chapt};
        Fragment[] arrFragments = new Fragment[2];
        // getCurrentClass() is read once here; nothing in this activity passes a later selection
        // to the fragments.
        arrFragments[0] = FragmentEvaluation.newInstance(1, filterPopup.getCurrentClass());
        arrFragments[1] = FragmentEvaluation.newInstance(0, filterPopup.getCurrentClass());
        TabPagerHelper.setup(this, getSupportFragmentManager(), indicatorIntelligentHomework, vpIntelligentHomework, arrTitle, arrFragments);
    }
}
