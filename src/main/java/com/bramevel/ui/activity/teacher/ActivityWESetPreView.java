/*
 * Shows a teacher the questions of one work set or exam paper, with buttons to arrange it or to
 * open its analysis. onCreate reads the type, paper id, name and user id from the Intent, creates
 * the exam DAO and then calls initView. initView fills the adapter from the local cache. When the
 * cache has no option groups, it fetches the list from the server instead, then caches it and
 * refreshes the list and count. Tapping a question opens its explanation, and favour events update
 * the matching row.
 */
package com.bramevel.ui.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.event.course.FavorEvent;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.teacher.CorrectHWApi;
import com.bramevel.db.StudentExamDao;
import com.bramevel.domain.beans.jsonreceive.ExamSetQuestionResultModel;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.domain.beans.jsonreceive.QuestionListResultModel;
import com.bramevel.domain.beans.jsonsend.ExamPaperQuestionRequestModel;
import com.bramevel.ui.adapter.AdapterQuestionPreview;
import com.bramevel.ui.base.ActivityQuestPreview;
import com.bramevel.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览试题
 */
public class ActivityWESetPreView extends ActivityQuestPreview {

    @InjectView(R.id.tv_set_num)
    TextView tv_set_num;

    @InjectView(R.id.tv_arrange)
    TextView tv_arrange;

    @InjectView(R.id.lv_preSet)
    ListView lv_preSet;

    @InjectView(R.id.ll_bottom)
    View mBottomlayout;//底层布局

    @InjectView(R.id.comment_line)
    View mLineView;

    /**
     * Screen mode from the TEATYPE extra. 1 uses the work-set title and homework button, 2 uses
     * the exam-paper title and exam button, and 5 hides the button and queries with the passed
     * userId. It stays 0 when the extra is absent, which matches no branch in initView.
     */
    int teaType;
    String paperName;
    int paperId;
    private StudentExamDao examDao;
    AdapterQuestionPreview questionAdapter;
    /**
     * Read only when teaType is 5; every other mode sends the base class's UserId instead.
     */
    private int userId;

    /**
     * Asks the server for the questions of examId, with the subscriber set to show error messages
     * and a progress view. A null result leaves the current list and count unchanged.
     */
    private void loadQuestionList(final int examId) {
        ExamPaperQuestionRequestModel requestModel = new ExamPaperQuestionRequestModel();
        // Integer.parseInt throws NumberFormatException unless UserId holds a decimal integer.
        requestModel.setUserId(teaType == 5 ? userId : Integer.parseInt(UserId));
        requestModel.setTeacherExamId(examId);
        ApiClient.createApi(CorrectHWApi.class).getQuestionList(this, requestModel)
                .subscribe(new ApiSubscriber<ExamSetQuestionResultModel>(true, true, this) {
                    @Override
                    protected void onSuccess(ExamSetQuestionResultModel result) {
                        if (result != null) {
                            // The unfiltered result is cached first, so a later visit can be
                            // served from examDao.queryExam in initView without a request.
                            examDao.cacheExam(examId, result, ActivityWESetPreView.this, true);
                            // Null entries are dropped before the adapter sees them. The count
                            // text is then recomputed from the adapter, replacing the value
                            // written in initView.
                            List<QuestionDetail> filterList = filterList(result.getQuestionDetails());
                            questionAdapter.setQuestions(filterList);
                            questionAdapter.notifyDataSetChanged();

                            tv_set_num.setText(Html.fromHtml(getString(R.string.all_count_question, questionAdapter.getCount())));
                        }
                    }
                });
    }

    /**
     * Must run after ButterKnife.inject and after examDao is created, because it touches the bound
     * views and reads the cache.
     */
    private void initView() {
        if (teaType == 1) {
            setTitle(getString(R.string.check_workset));
            tv_arrange.setText(R.string.arrange_as_homework);

        } else if (teaType == 2) {
            setTitle(getString(R.string.check_exampaper));
            tv_arrange.setText(R.string.arrange_as_exam);

        } else if (teaType == 5) {
            tv_arrange.setVisibility(View.GONE);
            setTitle(getString(R.string.check_workset));
            tv_arrange.setText(R.string.arrange_as_homework);
        }
        setLeftOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setRightBtnBackground(getString(R.string.workset_analyze), 0, true);
        setRightOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent it = new Intent(ActivityWESetPreView.this, ActivityTeaSetAnalyze.class);
                it.putExtra("TEATYPE", teaType);
                it.putExtra("paperId", paperId);
                it.putExtra("paperName", paperName);
                startActivity(it);

            }
        });
        QuestionListResultModel result = examDao.queryExam(paperId);
        questionAdapter = new AdapterQuestionPreview(this, this);
        questionAdapter.setTabType(teaType);
        questionAdapter.setCheckable(false);

        // A missing cache entry, or one with no option groups, counts as a miss and triggers a
        // network load. Otherwise the cached questions are shown at once.
        if (result == null || result.getOptionGroups().size() == 0) {
            loadQuestionList(paperId);
        } else {
            questionAdapter.setQuestions(examDao.queryExam(paperId).getQuestionDetails());
        }

        // Blank header (10 dp) and footer (50 dp) rows pad the list. Both are added before
        // setAdapter, which older Android versions require for headers and footers.
        View footView = new View(getApplicationContext());
        footView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(50, getResources())));
        View headView = new View(getApplicationContext());
        headView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(10, getResources())));
        lv_preSet.addFooterView(footView);
        lv_preSet.addHeaderView(headView);
        lv_preSet.setAdapter(questionAdapter);

        // On a cache miss the adapter is still empty here, so this shows its current count.
        // onSuccess rewrites the text once the server list arrives.
        tv_set_num.setText(Html.fromHtml(getString(R.string.all_count_question, questionAdapter.getCount())));
    }


    @Override
    protected String getActionTitle() {
        // Only type 1 gets the work-set title; every other value falls to the exam-paper title.
        return getString(teaType == 1 ? R.string.check_workset : R.string.check_exampaper);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weset_preview);
        ButterKnife.inject(this);
        // Each extra is read only when present, so a missing one leaves its field at the default:
        // teaType and paperId 0, paperName null, userId 0.
        if (getIntent().hasExtra("TEATYPE")) {
            teaType = getIntent().getIntExtra("TEATYPE", 1);
        }

        if (getIntent().hasExtra("paperId")) {
            paperId = getIntent().getIntExtra("paperId", 0);
        }

        if (getIntent().hasExtra("paperName")) {
            paperName = getIntent().getStringExtra("paperName");
        }
        if (getIntent().hasExtra("userId")) {
            userId = getIntent().getIntExtra("userId", 0);
        }
        // Created before initView, which reads the cache through it.
        examDao = new StudentExamDao(ActivityWESetPreView.this);
        initView();
    }

    /**
     * 布置作业
     */
    @OnClick(R.id.tv_arrange)
    void arrange() {
        Intent it = new Intent(ActivityWESetPreView.this, ActivityArrangeWE.class);
        it.putExtra("TEATYPE", teaType);
        it.putExtra("paperId", paperId);
        it.putExtra("paperName", paperName);
        startActivity(it);
    }

    /**
     * Returns a new list with null entries removed, keeping order; null or empty input gives an
     * empty list. Example: [a, null, b] becomes [a, b].
     */
    public List<QuestionDetail> filterList(List<QuestionDetail> list) {
        List<QuestionDetail> l = new ArrayList<>();
        if (list == null || list.size() == 0) {
            return l;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null) {
                l.add(list.get(i));
            }
        }
        return l;
    }

    @Override
    public void toDetail(int qid, int actualQuestionCount) {
        Intent intent = new Intent(ActivityWESetPreView.this, ActivityHomeworkExpla.class);
        intent.putExtra("Point", qid);
        intent.putExtra("ExamId", paperId);
        intent.putExtra("ExamName", paperName);
        intent.putExtra("From", 5);
        intent.putExtra("TEATYPE", teaType);
        startActivity(intent);

    }

    /**
     * Main-thread event-bus callback that passes the question id and favour flag to the adapter's
     * toggleCollect.
     */
    public void onEventMainThread(FavorEvent event) {
        questionAdapter.toggleCollect(event.getQuestionId(), event.isFavor);
    }
}
