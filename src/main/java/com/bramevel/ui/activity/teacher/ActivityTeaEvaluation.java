/*
 * Shows a teacher how a class performed on one homework or exam, split across three swipeable
 * tabs. onCreate reads the type, paper id and completion counts from the intent, then fetches the
 * class summaries from the online or offline endpoint. The result goes to bindSummaries, which
 * sorts the items into three lists by type id and then either builds the pager or shows the empty
 * layout. initPager creates one FragmentTeaEvaluation per list, attaches a MagicIndicator tab
 * strip, and relays page changes to it so the tab line follows the pager.
 */
package com.bramevel.ui.activity.teacher;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.beans.TabViewBeans;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.teacher.HomeTeacherApi;
import com.bramevel.domain.beans.jsonreceive.ClassRoomExamAccuracySummary;
import com.bramevel.domain.beans.jsonsend.ExamVirtualSetModel;
import com.bramevel.domain.beans.jsonsend.TeaExamIdModel;
import com.bramevel.ui.adapter.TabFragmentPagerAdapter;
import com.bramevel.ui.base.BaseActivity;
import com.bramevel.ui.fragment.teacher.FragmentTeaEvaluation;
import com.bramevel.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ActivityTeaEvaluation extends BaseActivity {
    @InjectView(R.id.indicator)
    MagicIndicator magicIndicator;
    @InjectView(R.id.eva_pager)
    ViewPager pager;
    @InjectView(R.id.ll_data_pager)
    LinearLayout llDataPager;
    @InjectView(R.id.tv_empty)
    TextView tvEmpty;
    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * A teaType of 1 selects the homework wording and any other value the exam wording. paperId is
     * sent as the virtual set id online or as the teacher exam id offline.
     */
    int teaType, paperId;
    private int assignedCount;
    private int finishedCount;
    /**
     * Filled by bindSummaries and handed to the tab fragments by initPager; nothing in this class
     * clears them.
     */
    private ArrayList<ClassRoomExamAccuracySummary> knowledgeSummaries = new ArrayList<>();
    private ArrayList<ClassRoomExamAccuracySummary> abilitySummaries = new ArrayList<>();
    private ArrayList<ClassRoomExamAccuracySummary> methodSummaries = new ArrayList<>();

    /**
     * Order must match the order of pages added in initPager, because a tab click at index i moves
     * the pager to page i.
     */
    private int[] tabTitleIds = {R.string.evaluation_knowledge, R.string.evaluation_ability, R.string.evaluation_method};


    @Override
    protected String getActionTitle() {
        return getString(teaType == 1 ? R.string.homework_evaluation : R.string.exam_evaluation);
    }

    /**
     * Sorts by getReviewSummaryTypeId: 0 goes to knowledge, 1 to ability and 2 to method, and
     * other ids are dropped. For types [0, 2, 2, 5] the lists get 1, 0 and 2 items. A non-empty
     * input always shows the pager, even if every item was dropped. A null or empty input shows
     * the empty layout instead, and no pager is built.
     */
    private void bindSummaries(List<ClassRoomExamAccuracySummary> summaries) {
        if (summaries != null && summaries.size() > 0) {
            // 分拣班级总体掌握情况
            for (ClassRoomExamAccuracySummary accuracySummary : summaries) {
                switch (accuracySummary.getReviewSummaryTypeId()) {
                    case 0:
                        knowledgeSummaries.add(accuracySummary);
                        break;
                    case 1:
                        abilitySummaries.add(accuracySummary);
                        break;
                    case 2:
                        methodSummaries.add(accuracySummary);
                        break;
                    default:
                        break;
                }
            }
            llDataPager.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            // Runs after sorting, because the fragments are created with the three lists as they
            // stand at this point.
            initPager();
        } else {
            llDataPager.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    private void initTabIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode spreads the three titles over the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitleIds.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the line at the fixed 10dp width set below rather than the
                // title's width. The two interpolators make the line's ends move at different
                // rates while the tab switches.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DisplayUtil.dpToPx(2.0f, getResources()));
                indicator.setLineWidth(DisplayUtil.dpToPx(10.0f, getResources()));
                indicator.setYOffset(DisplayUtil.dpToPx(5.0f, getResources()));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                // Uses the same color as the selected title text below, so the active tab and its
                // line match.
                indicator.setColors(Color.parseColor("#4782f6"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(tabTitleIds[index]);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                simplePagerTitleView.setNormalColor(Color.parseColor("#25272c"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#4782f6"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }

    /**
     * Builds the online request from the base class's UserId. Integer.parseInt turns it into a
     * number and throws NumberFormatException if it is not numeric.
     */
    private void requestSummaries(int paperId) {
        final ExamVirtualSetModel request = new ExamVirtualSetModel();
        request.setUserId(Integer.parseInt(UserId));
        request.setExamVirtualSetId(paperId);
        ApiClient.createApi(HomeTeacherApi.class).getAllClsExamSummary(this, request)
                .defaultIfEmpty(new ArrayList<ClassRoomExamAccuracySummary>())
                .subscribe(new ApiSubscriber<List<ClassRoomExamAccuracySummary>>(true, false, this) {
                    @Override
                    protected void onSuccess(List<ClassRoomExamAccuracySummary> accuracySummaries) {
                        bindSummaries(accuracySummaries);
                    }
                });
    }


    // 线下试卷 测评
    private void requestOfflineSummaries(int teaExamId) {
        // Follows the same flow as requestSummaries but uses a TeaExamIdModel and the offline
        // endpoint; both end in bindSummaries.
        final TeaExamIdModel request = new TeaExamIdModel();
        request.setUserId(Integer.parseInt(UserId));
        request.setTeacherExamId(teaExamId);
        ApiClient.createApi(HomeTeacherApi.class).getAllClsExamSummaryOffline(this, request)
                .defaultIfEmpty(new ArrayList<ClassRoomExamAccuracySummary>())
                .subscribe(new ApiSubscriber<List<ClassRoomExamAccuracySummary>>(true, false, this) {
                    @Override
                    protected void onSuccess(List<ClassRoomExamAccuracySummary> accuracySummaries) {
                        bindSummaries(accuracySummaries);
                    }
                });
    }

    private void initPager() {
        // With three tabs, a limit of three keeps all three pages within the retained range, so
        // switching tabs does not tear down a neighbouring fragment.
        pager.setOffscreenPageLimit(tabTitleIds.length);
        TabFragmentPagerAdapter tabFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
        ArrayList<TabViewBeans> viewBeans = new ArrayList<>();
        // Every fragment receives the same finishedCount and assignedCount from the intent; only
        // the title and the list differ.
        viewBeans.add(new TabViewBeans(getString(R.string.evaluation_knowledge), FragmentTeaEvaluation.newInstance(getString(R.string.evaluation_knowledge), knowledgeSummaries, finishedCount, assignedCount)));
        viewBeans.add(new TabViewBeans(getString(R.string.evaluation_ability), FragmentTeaEvaluation.newInstance(getString(R.string.evaluation_ability), abilitySummaries, finishedCount, assignedCount)));
        viewBeans.add(new TabViewBeans(getString(R.string.evaluation_method), FragmentTeaEvaluation.newInstance(getString(R.string.evaluation_method), methodSummaries, finishedCount, assignedCount)));
        tabFragmentPagerAdapter.setTabs(viewBeans);
        pager.setAdapter(tabFragmentPagerAdapter);
        // Called after setAdapter. The navigator's tab count comes from tabTitleIds, which has the
        // same length as viewBeans here.
        initTabIndicator();
        // In this class the indicator hears about page movement only through these three calls.
        // Without this listener, its line and highlight would not follow swipes.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }
        });
    }

    //region Init
    private void initView() {
        // Makes the same choice as getActionTitle: teaType 1 gives the homework title and anything
        // else the exam title.
        setTitle(getString(teaType == 1 ? R.string.homework_evaluation : R.string.exam_evaluation));
        setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public int getType() {
        return teaType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tea_evaluation);
        ButterKnife.inject(this);
        // If TEATYPE is absent, teaType stays 0 and the screen uses the exam wording.
        if (getIntent().hasExtra("TEATYPE")) {
            teaType = getIntent().getIntExtra("TEATYPE", 1);
        }
        if (getIntent().hasExtra("paperId")) {
            paperId = getIntent().getIntExtra("paperId", 0);
        }
        // Both counts are read if either key is present; a missing one becomes 0, the same as its
        // field default.
        if (getIntent().hasExtra("FinishedCount") || getIntent().hasExtra("AssignedCount")) {
            finishedCount = getIntent().getIntExtra("FinishedCount", 0);
            assignedCount = getIntent().getIntExtra("AssignedCount", 0);
        }
        boolean isOffline = getIntent().getBooleanExtra("IS_OFFLINE", false);
        tvEmpty.setText("暂无测评数据");
        // Runs after the extras are read because the title depends on teaType. The request comes
        // last so the counts are set before initPager passes them on.
        initView();
        if (isOffline) {
            requestOfflineSummaries(paperId);
        } else {
            requestSummaries(paperId);
        }
    }
    //endregion
}
