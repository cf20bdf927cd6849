/*
 * Shows knowledge-coverage analysis for a paper's questions in a tabbed pager. onCreate reads the
 * paper and mode from the intent. initView then gathers question ids into idList, from the intent,
 * from the StudentExamDao cache, or by fetching and caching the question list, and calls
 * loadCoverage. loadCoverage sends the ids and user id to the coverage API, and on a non-null
 * reply initPager builds one tab from the reply's knowledge data.
 */
package com.bramevel.ui.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.beans.TabViewBeans;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.teacher.CorrectHWApi;
import com.bramevel.data.net.api.teacher.HomeTeacherApi;
import com.bramevel.db.StudentExamDao;
import com.bramevel.domain.beans.jsonreceive.AnalyticalData;
import com.bramevel.domain.beans.jsonreceive.ExamSetQuestionResultModel;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.domain.beans.jsonreceive.QuestionListResultModel;
import com.bramevel.domain.beans.jsonsend.ExamPaperQuestionRequestModel;
import com.bramevel.domain.beans.jsonsend.IdListModel;
import com.bramevel.ui.adapter.TabFragmentPagerAdapter;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.fragment.teacher.FragmentTeaAnalyze;
import com.viewpagerindicator.TabPageIndicator;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class ActivityTeaSetAnalyze extends BaseFragmentActivity {
    @InjectView(R.id.analyze_pager)
    ViewPager pager;
    /**
     * examType, paperId, paperName and fromPreview come from optional intent extras; absent ones
     * keep the Java defaults of 0, null and false.
     */
    int examType;
    int paperId;
    String paperName;
    AnalyticalData analyticalData;
    boolean fromPreview;
    private StudentExamDao examDao;
    /**
     * Question ids sent with the coverage request. The intent's idList replaces this list when
     * present, and collectQuestionIds then appends to it.
     */
    private List<Integer> idList=new ArrayList<Integer>();

    @Override
    protected String getActionTitle() {
        return null;
    }

    /**
     * Parses UserId as an int, so a non-numeric id throws here. defaultIfEmpty turns an empty
     * response into an empty AnalyticalData, and the pager is built only after data arrives
     * because initPager reads analyticalData.
     */
    private void loadCoverage() {
        IdListModel mdoel = new IdListModel();
        mdoel.setUserId(Integer.parseInt(UserId));
        mdoel.setIds(idList);
        ApiClient.createApi(HomeTeacherApi.class).getQuesCoverageRateData(this, mdoel).defaultIfEmpty(new AnalyticalData())
                .subscribe(new ApiSubscriber<AnalyticalData>(true, false, this) {
                    @Override
                    protected void onSuccess(AnalyticalData analyticalData) {
                        ActivityTeaSetAnalyze.this.analyticalData = analyticalData;
                        if (ActivityTeaSetAnalyze.this.analyticalData== null) {
                            Log.w("ActivityTeaSetAnalyze", "analyticalData is null");
                            return;
                        }
                        initPager();
                    }
                });
    }

    /**
     * The fetched list is cached under the exam id and read back through the DAO, so the ids come
     * from the stored form. loadCoverage is chained only after that, so idList is complete before
     * the request.
     */
    private void loadQuestionList(final int examId) {
        ExamPaperQuestionRequestModel requestModel = new ExamPaperQuestionRequestModel();
        requestModel.setUserId(Integer.parseInt(UserId));
        requestModel.setTeacherExamId(examId);
        ApiClient.createApi(CorrectHWApi.class).getQuestionList(this, requestModel).defaultIfEmpty(new ExamSetQuestionResultModel())
                .subscribe(new ApiSubscriber<ExamSetQuestionResultModel>(true, true, this) {
                    @Override
                    protected void onSuccess(ExamSetQuestionResultModel teaExamDetail) {
                        if (teaExamDetail != null) {
                            examDao.cacheExam(examId, teaExamDetail, ActivityTeaSetAnalyze.this, true);
                            collectQuestionIds(examDao.queryExam(examId));
                            loadCoverage();
                        }
                    }
                });
    }

    private void initPager() {
        pager.setOffscreenPageLimit(1);
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
        ArrayList<TabViewBeans> datas = new ArrayList<TabViewBeans>();
        // The only tab shows a FragmentTeaAnalyze built from the knowledge part of the coverage
        // reply.
        datas.add(new TabViewBeans(getString(R.string.knowledge_cover), FragmentTeaAnalyze.newInstance(analyticalData.getKnowledgeData())));
        adapter.setTabs(datas);
        pager.setAdapter(adapter);
        // The underline indicator is attached first. indicator.setViewPager then takes over the
        // pager's page listener, so page changes reach the underline indicator through the
        // listener forwarded from the tab indicator.
        TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
        UnderlinePageIndicator indicator2 = (UnderlinePageIndicator) findViewById(R.id.indicator2);
        indicator2.setViewPager(pager);
        indicator2.setFades(false);
        indicator.setOnPageChangeListener(indicator2);
        indicator.setViewPager(pager);
    }

    private void initView() {
        setTitle(getString(R.string.knowledge_cover_title));
        setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The right button's flag is false when examType is 5 or the screen was opened from
        // preview. In preview mode no click listener is set and the cached-question step is
        // skipped, so only the intent's ids are sent.
        setRightBtnBackground(getString(R.string.arrange_direct), 0, !(examType == 5 || fromPreview));
        if (!fromPreview) {
            setRightOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ActivityTeaSetAnalyze.this, ActivityArrangeWE.class);
                    intent.putExtra("TEATYPE", examType);
                    intent.putExtra("paperId", paperId);
                    intent.putExtra("paperName", paperName);
                    startActivity(intent);
                }
            });
            // Without cached questions, load them first; the coverage request follows after that
            QuestionListResultModel examDetail = examDao.queryExam(paperId);
            // A cached exam with no option groups counts as missing.
            if (examDetail == null || examDetail.getOptionGroups().size() == 0) {
                loadQuestionList(paperId);
                return;
            } else {
                collectQuestionIds(examDetail);
            }
        }
        loadCoverage();
    }

    /**
     * Appends rather than replaces, so ids from the intent and from the exam are both sent, and a
     * duplicate id is added again.
     */
    void collectQuestionIds(QuestionListResultModel examDetail) {
        for (QuestionDetail questionDetail : examDetail.getQuestionDetails()) {

            idList.add(questionDetail.getQuestionId());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teaset_analyze);
        ButterKnife.inject(this);
        if (getIntent().hasExtra("TEATYPE")) {
            examType = getIntent().getIntExtra("TEATYPE", 1);
        }
        if (getIntent().hasExtra("paperId")) {
            paperId = getIntent().getIntExtra("paperId", 0);
        }
        if (getIntent().hasExtra("paperName")) {
            paperName = getIntent().getStringExtra("paperName");
        }
        if (getIntent().hasExtra("fromNewSetPreview")) {
            fromPreview = getIntent().getBooleanExtra("fromNewSetPreview", false);
        }
        if(getIntent().hasExtra("idList")){
            idList =  getIntent().getIntegerArrayListExtra("idList");
        }
        // The DAO must exist before initView, which queries it.
        examDao = new StudentExamDao(this);
        initView();
    }

}
