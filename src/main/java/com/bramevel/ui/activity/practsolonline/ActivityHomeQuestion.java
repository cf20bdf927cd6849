/*
 * Hosts the notebook (FROM 2) and collection book (FROM 3) screens for a chosen course. onCreate
 * reads the FROM, COURSEID and DISABLEDCOURSE extras, titles the screen, adds a hidden
 * course-and-book selector fragment and, unless FROM is 1, builds a one-tab pager of chapter
 * questions. The MagicIndicator tab strip follows the pager through this class's
 * OnPageChangeListener callbacks, and each page change posts a DrawerNeedSetBookEvent on EventBus.
 * onCourseBookChanged relabels the right-hand button with the course name, and requests tagged
 * LOADINGWRONGQUESTLIST are cancelled on destroy.
 */
package com.bramevel.ui.activity.practsolonline;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.beans.TabViewBeans;
import com.bramevel.common.event.course.DrawerNeedSetBookEvent;
import com.bramevel.ui.adapter.TabFragmentPagerAdapter;
import com.bramevel.ui.base.ActivityCourseBookNew;
import com.bramevel.ui.fragment.questionbook.FragmentQuestionChapterKnow;
import com.bramevel.ui.fragment.studenthome.FragmentSelectCourseAndBookNew;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.HttpClient;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ActivityHomeQuestion extends ActivityCourseBookNew implements ViewPager.OnPageChangeListener, View.OnClickListener {
    @InjectView(R.id.v_line)
    View vLine;
    @InjectView(R.id.vp_containers)
    ViewPager vpContainers;
    @InjectView(R.id.correct_layout)
    LinearLayout switchLayout;
    @InjectView(R.id.tv_homework)
    TextView tvNewest;
    @InjectView(R.id.tv_correct)
    TextView tvClassify;
    @InjectView(R.id.fl_newest)
    FrameLayout flNewest;
    @InjectView(R.id.rl_right_course)
    RelativeLayout rlRightCourse;
    @InjectView(R.id.indicator)
    MagicIndicator tabPageIndicator;

    private int fromType;
    private int startPage;

    private FragmentSelectCourseAndBookNew courseSelectFragment2;
    private List<Integer> disabledCourseIds;

    private int courseMappingId = 0;
    private int courseId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrong_question);
        ButterKnife.inject(this);
        // A missing FROM extra keeps fromType at 0, which apiConnect sends to its default branch.
        fromType = getIntent().getIntExtra("FROM", fromType);
        // operationType is copied from fromType; getOperationType returns the same value.
        operationType = fromType;
        courseId = getIntent().getIntExtra("COURSEID", courseId);

        // May be null when the extra is absent; it is handed unchanged to the selector fragment.
        disabledCourseIds = getIntent().getIntegerArrayListExtra("DISABLEDCOURSE");
        // apiConnect must follow ButterKnife.inject and the fromType read, since it switches on
        // fromType and sets tabPageIndicator.
        apiConnect();
        initView();
        // With FROM 1 no pager or tab strip content is built.
        if (fromType != 1)
            initPager();
    }

    public void apiConnect() {
        setTitle("");
        // FROM 1 keeps the empty title and the visible indicator; any value other than 1, 2 or 3
        // calls super.onBackPressed, after which onCreate still runs initView and initPager.
        switch (fromType) {
            case 1:
                break;
            case 3:
                titleView.setText(R.string.collectionbook);
                tabPageIndicator.setVisibility(View.GONE);
                break;
            case 2:
                titleView.setText(R.string.notebook);
                tabPageIndicator.setVisibility(View.GONE);
                break;
            default:
                super.onBackPressed();
                break;
        }
    }

    @Override
    protected void onCourseBookChanged() {
        setRightBtnScreen(defaultCourseAndBook.getCourseName(), R.drawable.course_selector_new);
    }

    @OnClick(R.id.rl_left)
    void back() {
        onBackPressed();
    }

    @Override
    protected int getOperationType() {
        return fromType;
    }

    @OnClick(R.id.tv_chapter)
    void chapter() {
        // Switches the pager with a smooth scroll; the tab strip follows through onPageScrolled
        // and onPageSelected.
        vpContainers.setCurrentItem(0, true);
    }

    @OnClick(R.id.tv_knowledge)
    void knowledge() {
        vpContainers.setCurrentItem(1, true);
    }

    @OnClick(R.id.ll_search)
    void clickSearch() {
        // The search screen gets the same mode plus the course ids held here; courseMappingId
        // starts at 0.
        Intent intent = new Intent(this, ActivityToolBookSearch.class);
        intent.putExtra("FROM", fromType);
        intent.putExtra("CourseMappingId", courseMappingId);
        intent.putExtra("CourseId", courseId);
        startActivity(intent);
    }

    protected void initView() {
        showCourseFragment();
        // showCourseFragment runs first so courseSelectFragment2 is set before it is bound.
        bindCourseSelectFragment(courseSelectFragment2);
        getBtnleft().setVisibility(View.VISIBLE);

        // This label is later replaced by the course name in onCourseBookChanged.
        setRightBtnScreen(getResources().getString(R.string.screen), R.drawable.course_selector_new);
        setRightBtnScreenVisiable(true);
    }

    @Override
    protected String getActionTitle() {
        return titleView.getText().toString();
    }

    private void showCourseFragment() {
        // After a configuration change the fragment manager may already hold a selector in
        // fl_course; reusing it avoids adding a second one on top.
        courseSelectFragment2 = (FragmentSelectCourseAndBookNew) getSupportFragmentManager().findFragmentById(R.id.fl_course);
        if (courseSelectFragment2 != null) {
            return;
        }
        courseSelectFragment2 = FragmentSelectCourseAndBookNew.newInstance(fromType, courseId, disabledCourseIds);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_course, courseSelectFragment2);
        // Added hidden so the selector stays out of view until shown; commitAllowingStateLoss lets
        // the commit run even after state was saved, at the cost of the change being lost if that
        // state is restored.
        transaction.hide(courseSelectFragment2);
        transaction.commitAllowingStateLoss();
    }

    private TabFragmentPagerAdapter createPagerAdapter() {
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
        ArrayList<TabViewBeans> list = new ArrayList<TabViewBeans>();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("PRACTICE_TYPE", 0);
        bundle1.putInt("FROM", fromType);
        FragmentQuestionChapterKnow fragmentChapter = new FragmentQuestionChapterKnow();
        fragmentChapter.setArguments(bundle1);
        // setCourseAndBook is skipped while no course is chosen, so the fragment then starts
        // without one.
        if (defaultCourseAndBook != null) {
            fragmentChapter.setCourseAndBook(defaultCourseAndBook);
        }

        // The adapter holds this single chapter tab; the indicator's getCount of 1 matches it.
        list.add(new TabViewBeans(getResources().getString(R.string.press_chapter), fragmentChapter));
        adapter.setTabs(list);
        return adapter;
    }

    private void initPager() {
        vpContainers.setAdapter(createPagerAdapter());
        initIndicator();
        vpContainers.addOnPageChangeListener(this);
        // Opens page startPage, 0 by default.
        vpContainers.setCurrentItem(startPage);
        // The 10dp page margin is converted to pixels for the current display density.
        vpContainers.setPageMargin(DisplayUtil.dpToPx(10, getResources()));
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the full width; pivot 0.65 sets where the selected
        // title is scrolled to when titles overflow.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 10dp width rather than the title width;
                // the 5dp Y offset lifts it off the bottom edge.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DisplayUtil.dpToPx(2, getResources()));
                indicator.setLineWidth(DisplayUtil.dpToPx(10, getResources()));
                indicator.setYOffset(DisplayUtil.dpToPx(5, getResources()));
                // An accelerating start and decelerating end make the line stretch and shrink as
                // it slides between titles.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2));
                indicator.setColors(Color.parseColor("#4782f6"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(R.string.press_chapter);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                simplePagerTitleView.setNormalColor(Color.parseColor("#25272c"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#4782f6"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vpContainers.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }
        });
        tabPageIndicator.setNavigator(commonNavigator);
    }


    @Override
    public void onClick(View view) {
        // tv_correct shows the pager, tab strip and course button and rebuilds the pager adapter;
        // tv_homework hides them and shows fl_newest instead.
        switch (view.getId()) {
            case R.id.tv_correct:
                tvNewest.setSelected(false);
                tvClassify.setSelected(true);
                rlRightCourse.setVisibility(View.VISIBLE);
                flNewest.setVisibility(View.GONE);
                tabPageIndicator.setVisibility(View.VISIBLE);
                vLine.setVisibility(View.VISIBLE);
                vpContainers.setVisibility(View.VISIBLE);
                initPager();
                break;
            case R.id.tv_homework:
                tvNewest.setSelected(true);
                tvClassify.setSelected(false);
                rlRightCourse.setVisibility(View.GONE);
                flNewest.setVisibility(View.VISIBLE);
                tabPageIndicator.setVisibility(View.GONE);
                vLine.setVisibility(View.GONE);
                vpContainers.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending HttpClient requests tagged LOADINGWRONGQUESTLIST so they do not complete
        // after the screen is gone.
        HttpClient.getInstance().cancelByTag("LOADINGWRONGQUESTLIST");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Forwarding all three pager callbacks lets the indicator line follow the swipe position.
        tabPageIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        tabPageIndicator.onPageSelected(position);
        // Page 0 posts 0 and any other page posts 1, each with 3 as the second value.
        EventBus.getDefault().post(new DrawerNeedSetBookEvent((position == 0 ? 0 : 1), 3));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        tabPageIndicator.onPageScrollStateChanged(state);
    }

}
