/*
 * Shows a teacher's detail screen for one offline assignment: identifiers and the name come from
 * the launching Intent, a homework API request fetches the summary statistics, and the count and
 * score views are filled from the reply. The tab strip is built before the request, but the three
 * tab pages are created only when the reply arrives, because the explain page needs the document
 * URL it carries. The pager and the strip are joined by forwarding page-change events one way and
 * title clicks the other way. The micro-video row starts ActivityMicroVideo with the current
 * MicroVideo, and a video returned from that screen replaces the stored one.
 */
package com.bramevel.ui.activity.teacher;

import android.content.Context;
import android.content.Intent;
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
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.beans.MicroVideo;
import com.bramevel.common.beans.TabViewBeans;
import com.bramevel.common.beans.jsonreceive.ExamExplainInfo;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.homeworkexam.HomeworkExamApi;
import com.bramevel.domain.beans.jsonsend.ExamExplainIdModel;
import com.bramevel.ui.adapter.TabFragmentPagerAdapter;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.fragment.teacher.FragmentOfflineEvaluation;
import com.bramevel.ui.fragment.teacher.FragmentOfflineExplain;
import com.bramevel.ui.fragment.teacher.FragmentOfflineGrade;
import com.bramevel.ui.view.ChildViewPager;
import com.bramevel.util.DisplayUtil;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ActivityOfflineWorkDetail extends BaseFragmentActivity {

    @InjectView(R.id.tv_question_count)
    TextView tvQuestionCount;
    @InjectView(R.id.tv_submit_count)
    TextView tvSubmitCount;
    @InjectView(R.id.tv_highest_score)
    TextView tvHighestScore;
    @InjectView(R.id.tv_average_score)
    TextView tvAverageScore;
    @InjectView(R.id.tv_lowest_score)
    TextView tvLowestScore;
    @InjectView(R.id.indicator)
    MagicIndicator indicator;
    @InjectView(R.id.vp_work_exam)
    ChildViewPager vpWorkExam;
    @InjectView(R.id.ll_question_mv)
    LinearLayout llQuestionMV;

    /**
     * Read in onCreate, with -1 when the Intent has no COURSE_ID; the two ids below default to 0
     * instead.
     */
    private int courseId;
    private int examExplainId;
    private int teacherExamId;
    private String examName;
    private MicroVideo microVideo;
    /**
     * The tab titles in page order: initIndicator uses the array length as the title count, and
     * setupViewPager builds its three pages in the same order, so a change here must keep both in
     * step.
     */
    private String[] tabTitles = {"成绩", "测评", "讲解"};

    @Override
    protected String getActionTitle() {
        return "线下作业详情";
    }

    /**
     * Sends teacherExamId as ExamId with question id and number 0, so the micro-video screen works
     * at the level of the whole assignment. microVideo is null until loadExplainInfo succeeds or a
     * result comes back.
     */
    @OnClick(R.id.ll_question_mv)
    void offlineMv() {
        Intent intent = new Intent(ActivityOfflineWorkDetail.this,
                ActivityMicroVideo.class);
        intent.putExtra("SubmitType", 1);
        intent.putExtra("IS_OFFLINE", 1);
        intent.putExtra("ExamId", teacherExamId);
        intent.putExtra("QuestionId", 0);
        intent.putExtra("QuestionNumber", 0);
        intent.putExtra("EXAMNAME", examName);
        intent.putExtra("MICRO_VIDEO", microVideo);
        // Request code 11 must match the check in onActivityResult, or the returned video is
        // ignored.
        startActivityForResult(intent, 11);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result keeps the current video. A successful result replaces it
        // with whatever is under MICRO_VIDEO, so the next launch passes the edited video.
        if (requestCode == 11 && resultCode == RESULT_OK && data != null) {
            microVideo = data.getParcelableExtra("MICRO_VIDEO");
        }
    }

    /**
     * Runs only from the explain-info success callback. The grade page also receives the COURSE
     * extra straight from the Intent, and the explain page receives the document URL from the
     * reply.
     */
    private void setupViewPager(String documentUrl) {
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
        ArrayList<TabViewBeans> tabs = new ArrayList<>();
        tabs.add(new TabViewBeans(tabTitles[0], FragmentOfflineGrade.newInstance(examExplainId, examName, courseId, getIntent().getStringExtra("COURSE"), teacherExamId)));
        tabs.add(new TabViewBeans(tabTitles[1], FragmentOfflineEvaluation.newInstance(examExplainId,teacherExamId)));
        tabs.add(new TabViewBeans(tabTitles[2], FragmentOfflineExplain.newInstance(examExplainId, documentUrl,teacherExamId, examName)));
        adapter.setTabs(tabs);
        // A limit of 5 with only three pages keeps every page's fragment alive once created, so
        // switching tabs does not rebuild them.
        vpWorkExam.setOffscreenPageLimit(5);
        vpWorkExam.setNotInterceptPosition(DisplayUtil.dpToPx(10.0F, getResources()));
        vpWorkExam.setAdapter(adapter);
        // The pager forwards its scroll state, offsets and selection to the indicator so the line
        // follows swipes; the indicator itself has no link to the pager.
        vpWorkExam.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
        // The same 10 dp value given to setNotInterceptPosition above is used for the gap between
        // pages.
        vpWorkExam.setPageMargin(DisplayUtil.dpToPx(10.0F, getResources()));
    }

    private void loadExplainInfo() {
        ExamExplainIdModel model = new ExamExplainIdModel();
        model.setExamExplainId(examExplainId);
        model.setTeacherExamId(teacherExamId);
        // The request carries both ids. Views are filled only in onSuccess, so if the request
        // fails the statistics stay as laid out and no pages are created.
        ApiClient.createApi(HomeworkExamApi.class).getExplainInfo(this, model).subscribe(new ApiSubscriber<ExamExplainInfo>(true, true, this) {
            @Override
            protected void onSuccess(ExamExplainInfo info) {
                // A null reply returns before any view is touched, so the pager is left without an
                // adapter.
                if (info == null) {
                    return;
                }
                tvQuestionCount.setText(String.valueOf(info.getQuestionCount()));
                // Each score line puts two values into one format string: submitted homework count
                // with student count, and the highest and lowest scores each with their question
                // count.
                tvSubmitCount.setText(getString(R.string.divide, info.getHomeWorkCount(), info.getStudentCount()));
                tvHighestScore.setText(getString(R.string.divide, info.getMaxScore(), info.getMaxScoreQuestionCount()));
                tvLowestScore.setText(getString(R.string.divide, info.getMinScore(), info.getMinScoreQuestionCount()));
                // The average uses the float_divide format, paired with the question count.
                tvAverageScore.setText(getString(R.string.float_divide, info.getAverageScore(), info.getQuestionCount()));
                // The micro-video row is enabled only once the reply has arrived, and the lecture
                // is stored in the same callback before any tap can be handled.
                llQuestionMV.setEnabled(true);
                // Any video returned earlier from the micro-video screen is overwritten by the
                // lecture in this reply.
                microVideo = info.getLecture();
                setupViewPager(info.getDocumentUrl());
            }
        });
    }

    /**
     * Builds the tab strip from tabTitles alone, so it can be shown before the pager has an
     * adapter.
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode spreads the three titles across the strip's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 60 dp width set below rather than at
                // the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DisplayUtil.dpToPx(2.0F, getResources()));
                indicator.setLineWidth(DisplayUtil.dpToPx(60.0F, getResources()));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#4782f6"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView title = new SimplePagerTitleView(context);
                title.setText(tabTitles[index]);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                title.setNormalColor(Color.parseColor("#999999"));
                title.setSelectedColor(Color.parseColor("#4782f6"));
                // index is captured per title, so tapping the second title selects pager item 1.
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vpWorkExam.setCurrentItem(index);
                    }
                });
                return title;
            }
        };
        commonNavigator.setAdapter(adapter);
        indicator.setNavigator(commonNavigator);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, which looks the bound views up in it.
        setContentView(R.layout.activity_offline_work_detail);
        ButterKnife.inject(this);
        setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Read before initIndicator and loadExplainInfo because the request and the pages built in
        // its callback use these fields.
        examName = getIntent().getStringExtra("EXAMNAME");
        setTitle(examName);
        courseId = getIntent().getIntExtra("COURSE_ID", -1);
        examExplainId = getIntent().getIntExtra("ID", 0);
        teacherExamId = getIntent().getIntExtra("TEACHER_EXAM_ID", 0);
        // The indicator is set up before the request so its titles show while the data loads.
        initIndicator();
        loadExplainInfo();
    }

}
