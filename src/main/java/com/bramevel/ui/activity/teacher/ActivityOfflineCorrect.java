/*
 * Shows one student's paper exam at a time so the teacher can grade it, and saves each student's
 * grading to the server as the teacher moves on. onCreate reads the student list, the starting
 * index and several counts from the intent. updateHeader then fills in the portrait, name, score,
 * question-number list and CorrectView for the current index, and decides which of the previous,
 * skip and next controls are usable. CorrectView reports each grading change through
 * onCorrectChange. Previous and next save the student being left in the background, while next on
 * the last student saves and closes once the request succeeds.
 */
package com.bramevel.ui.activity.teacher;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.teacher.HomeTeacherApi;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.CorrectOfflineQuestion;
import com.bramevel.domain.beans.jsonreceive.StudentOfflineExamResult;
import com.bramevel.domain.beans.jsonsend.OfflineCorrectModel;
import com.bramevel.domain.beans.jsonsend.SaveOfflineCorrectModel;
import com.bramevel.ui.adapter.AdapterOfflineCorrectNumber;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.ui.view.CorrectView;
import com.bramevel.util.CropCircleTransformation;
import com.bramevel.util.SpUtil;
import com.bramevel.util.VipNotifier;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class ActivityOfflineCorrect extends BaseFragmentActivity implements CorrectView.OnCorrectChangeListener {

    @InjectView(R.id.iv_portrait)
    ImageView ivPortrait;
    @InjectView(R.id.tv_true_name)
    TextView tvTrueName;
    @InjectView(R.id.tv_error_hint)
    TextView tvErrorHint;
    @InjectView(R.id.tv_score)
    TextView tvScore;
    @InjectView(R.id.scroll_view)
    ScrollView scrollView;
    @InjectView(R.id.rv_ques_num)
    RecyclerView rvQuesNum;
    @InjectView(R.id.layout_previous)
    LinearLayout layoutPrevious;
    @InjectView(R.id.layout_skip)
    LinearLayout layoutSkip;
    @InjectView(R.id.layout_next)
    LinearLayout layoutNext;
    @InjectView(R.id.tv_index)
    TextView tvIndex;
    @InjectView(R.id.correct_view)
    CorrectView correctView;
    @InjectView(R.id.tv_next)
    TextView tvNext;


    private AdapterOfflineCorrectNumber numberAdapter;

    /**
     * Ordered list of students from the intent. currentIndex points into it and is only moved by
     * the previous, skip and next handlers.
     */
    private ArrayList<StudentOfflineExamResult> examResults;
    /**
     * Expected number of questions in the exam. When it is non-zero and differs from a student's
     * question count, the error hint is shown.
     */
    private int totalQuestionCount;
    /**
     * Used only as the denominator of the "current of total" text in tvIndex.
     */
    private int submitCount;
    private int currentIndex;
    private int teacherExamId;

    @Override
    protected String getActionTitle() {
        return "纸质作业批改页";
    }

    @Override
    public void onCorrectChange(int position) {
        updateScoreText(examResults.get(currentIndex));
        numberAdapter.notifyItemChanged(position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_correct);
        ButterKnife.inject(this);
        setTitle(R.string.correct_homework);
        Intent intent = getIntent();
        // All extras fall back to 0 when absent. A missing or empty MODEL_LIST closes the screen
        // before any adapter is created.
        currentIndex = intent.getIntExtra("INDEX", 0);
        examResults = intent.getParcelableArrayListExtra("MODEL_LIST");
        totalQuestionCount = intent.getIntExtra("QUS_TOTAL_COUNT", 0);
        submitCount = intent.getIntExtra("SUBMIT_COUNT", 0);
        teacherExamId = intent.getIntExtra("TEACHER_EXAM_ID", 0);

        // All three buttons start disabled. updateHeader enables the ones that fit the index,
        // so they stay off if the screen closes below.
        setLayoutEnabled(layoutPrevious, false);
        setLayoutEnabled(layoutSkip, false);
        setLayoutEnabled(layoutNext, false);

        correctView.setActivity(this);
        correctView.setOnCorrectChangeListener(this);

        // On this path numberAdapter stays null. Nothing else may run updateHeader or
        // onCorrectChange after it.
        if (examResults == null || examResults.isEmpty()) {
            onBackPressed();
            return;
        }

        rvQuesNum.setLayoutManager(new LinearLayoutManager(this));
        numberAdapter = new AdapterOfflineCorrectNumber();
        numberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                scrollToQuestion(position);
            }
        });
        rvQuesNum.setAdapter(numberAdapter);

        // Must come after numberAdapter is set, because updateHeader hands it the question
        // list.
        updateHeader();

        // The correcting guide opens automatically only the first time. The preference flag is set
        // right after starting it, so later launches skip it.
        if (!SpUtil.getBooleanPref(this, "SHOWN_TIP", false)) {
            onIvTipClicked();
            SpUtil.setBooleanPref(this, "SHOWN_TIP", true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.iv_tip)
    public void onIvTipClicked() {
        Intent intent = new Intent(this, ActivityCorrectGuide.class);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 设置布局及其子视图为可用或者不可用
     */
    private void setLayoutEnabled(LinearLayout viewGroup, boolean isEnable) {
        // Only direct children are toggled, not deeper descendants. A null group is ignored.
        if (null == viewGroup) {
            return;
        }
        for (int j = 0; j < viewGroup.getChildCount(); j++) {
            View view = viewGroup.getChildAt(j);
            view.setEnabled(isEnable);
        }
        viewGroup.setEnabled(isEnable);
    }


    /**
     * 更新分数文本
     */
    private void updateScoreText(StudentOfflineExamResult result) {
        // Starts from the number of questions and subtracts each one whose correct result is 2 or
        // 3. For example, 10 questions with three of them at 2 or 3 show 7 of the student's
        // question count.
        int count = result.getQuestions().size();
        for (CorrectOfflineQuestion ques : result.getQuestions()) {
            if (ques.getCorrectResult() == 2 || ques.getCorrectResult() == 3) {
                count--;
            }
        }
        tvScore.setText(Html.fromHtml(getString(R.string.correct_progress_offline, count, result.getStudentQuestionCount())));
    }

    /**
     * 加载用户头像，缩略图加载失败时加载原图
     */
    private void loadPortrait(final String userFace) {
        // The first request uses the sized variant of the face URL from
        // StringUtils.getSizedImageUrl. If it fails, onError repeats the same placeholder, fit,
        // crop and circle settings with the unmodified URL.
        RequestCreator creator = Picasso.with(this).load(StringUtils.getSizedImageUrl(userFace, 1));
        creator.placeholder(R.drawable.ic_user_def);
        creator.fit();
        creator.centerCrop();
        creator.transform(new CropCircleTransformation());
        creator.into(ivPortrait, new Callback() {
            @Override
            public void onError() {
                RequestCreator creator = Picasso.with(ActivityOfflineCorrect.this).load(userFace);
                creator.placeholder(R.drawable.ic_user_def);
                creator.fit();
                creator.centerCrop();
                creator.transform(new CropCircleTransformation());
                creator.into(ivPortrait);
            }

            @Override
            public void onSuccess() {

            }
        });
    }

    @OnClick(R.id.layout_previous)
    public void onLayoutPreviousClicked() {
        // The index is moved and the header redrawn first. The student just left, now at
        // currentIndex + 1, is then saved without waiting for the result.
        currentIndex--;
        updateHeader();
        submitCorrectResult(currentIndex + 1, false);
    }

    @OnClick(R.id.layout_skip)
    public void onLayoutSkipClicked() {
        // Moves on without saving, so grading done on the skipped student is not sent from here.
        currentIndex++;
        updateHeader();
    }

    @OnClick(R.id.layout_next)
    public void onLayoutNextClicked() {
        // On the last student, next acts as "done". It saves that student with withExit true, and
        // the screen closes only after the save succeeds.
        if (currentIndex == examResults.size() - 1) {
            submitCorrectResult(currentIndex, true);
        } else {
            // Advances first, then saves the previous student at currentIndex - 1 in the
            // background, so navigation never waits on the network.
            currentIndex++;
            updateHeader();
            submitCorrectResult(currentIndex - 1, false);
        }
    }

    /**
     * 更新头部显示
     */
    private void updateHeader() {
        // The index text is written before the validity check, so it updates even when the rest of
        // the header returns early.
        tvIndex.setText(Html.fromHtml(getString(R.string.correct_progress_offline, currentIndex + 1, submitCount)));
        boolean isValid = VipNotifier.isIndexValid(examResults, currentIndex);
        if (!isValid) return;
        final StudentOfflineExamResult examResult = examResults.get(currentIndex);
        if (examResult == null) {
            return;
        }
        loadPortrait(examResult.getUserFace());
        tvTrueName.setText(examResult.getUserTrueName());
        updateScoreText(examResult);
        // The hint is hidden when the expected count is 0 or matches this student's count. For
        // example, 20 expected against 18 for the student makes it visible.
        tvErrorHint.setVisibility(totalQuestionCount == 0 || totalQuestionCount == examResult.getStudentQuestionCount() ? View.GONE :
                View.VISIBLE);
        numberAdapter.setNewData(examResult.getQuestions());
        // The exam result is handed to CorrectView through its message queue, so it is applied on
        // a later pass of the UI thread rather than inline.
        correctView.post(new Runnable() {
            @Override
            public void run() {
                correctView.setExamResult(examResult);
            }
        });
        // With a single student, previous and skip are disabled and next becomes the selected
        // "done" button. This branch is checked before the last-index branch, which would
        // otherwise enable previous.
        if (examResults.size() == 1) {//当只有一张试卷时禁用掉上一张和跳过,下一张切换为完成
            setLayoutEnabled(layoutPrevious, false);
            setLayoutEnabled(layoutSkip, false);
            setLayoutEnabled(layoutNext, true);
            layoutNext.setSelected(true);
            tvNext.setText(R.string.done);
        } else if (currentIndex == examResults.size() - 1) {//最后一张时禁用跳过,下一张切换为完成
            setLayoutEnabled(layoutPrevious, true);
            setLayoutEnabled(layoutSkip, false);
            setLayoutEnabled(layoutNext, true);
            layoutNext.setSelected(true);
            tvNext.setText(R.string.done);
        } else {
            // Middle positions always allow skip and next. Previous is disabled only at index 0,
            // and next shows its plain, unselected label.
            if (currentIndex == 0) {//当前索引为第一张时禁用上一张
                setLayoutEnabled(layoutPrevious, false);
            } else {
                setLayoutEnabled(layoutPrevious, true);
            }
            setLayoutEnabled(layoutSkip, true);
            setLayoutEnabled(layoutNext, true);
            layoutNext.setSelected(false);
            tvNext.setText(R.string.next);
        }
    }

    @OnClick(R.id.rl_left)
    public void onRlLeftClicked() {
        // Asks before leaving, because the current student is not saved on this path. The positive
        // button closes the dialog and goes back, while cancel only closes the dialog.
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        builder.setMessage("退出批改将不保存当前学生的批改结果，确定退出吗？");
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,
                                int whichButton) {
                dialog.dismiss();
                ActivityOfflineCorrect.this.onBackPressed();
            }
        });

        builder.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,
                                int whichButton) {
                dialog.dismiss();
            }
        });

        CommonDialog commonDialog = builder.create();
        commonDialog.show();
    }

    /**
     * 提交指定学生的批改结果，withExit 为 true 时提交成功后退出
     */
    private void submitCorrectResult(int index, final boolean withExit) {

        int maxIndex = examResults.size() - 1;

        // Only the final save shows the loading indicator. Background saves made while moving
        // between students run without it.
        if (withExit) {
            showLoading();
        }

        SaveOfflineCorrectModel model = buildSaveModel(index);
        // The student's index is appended to the endpoint path returned by
        // API.saveOfflineCorrectResult().
        ApiClient.createApi(HomeTeacherApi.class)
                .saveOfflineCorrectResult(this, model, API.saveOfflineCorrectResult() + index)
                .subscribe(new ApiSubscriber<ApiResult>(true, false, this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The indicator is removed on failure as well, but the screen stays open
                        // so the teacher can try "done" again.
                        if (withExit) {
                            ActivityOfflineCorrect.this.dismissLoading();
                        }
                    }

                    @Override
                    protected void onSuccess(ApiResult apiResult) {
                        if (withExit) {
                            ActivityOfflineCorrect.this.dismissLoading();
                            ActivityOfflineCorrect.this.onBackPressed();
                        }
                    }

                });
    }

    private SaveOfflineCorrectModel buildSaveModel(int index) {
        SaveOfflineCorrectModel model = new SaveOfflineCorrectModel();
        // The index must be within examResults, otherwise ArrayList.get throws. A student with no
        // questions produces an empty corrects list.
        StudentOfflineExamResult examResult = examResults.get(index);
        model.setStudentExamId(examResult.getStudentExamId());
        model.setTeacherExamId(teacherExamId);
        List<CorrectOfflineQuestion> correctOfflineQuestionList = examResult.getQuestions();
        List<OfflineCorrectModel> correctList = new ArrayList<>();
        // Each question is reduced to its order index and correct result, which is all the save
        // request carries per question.
        for (CorrectOfflineQuestion question : correctOfflineQuestionList) {
            OfflineCorrectModel correctModel = new OfflineCorrectModel();
            correctModel.setOrderIndex(question.getOrderIndex());
            correctModel.setCorrectResult(question.getCorrectResult());
            correctList.add(correctModel);
        }
        model.setCorrects(correctList);
        return model;
    }

    /**
     * 滚动使所选题目的区域处于可见范围
     */
    private void scrollToQuestion(int index) {
        // Returns for a negative index or one past the current student's question count.
        if (index < -1 || index >= examResults.get(currentIndex).getQuestions().size() || index == -1) return;
        float scale = correctView.getScale();
        CorrectOfflineQuestion correctQus = examResults.get(currentIndex).getQuestions().get(index);
        int sy = scrollView.getScrollY();
        // Question bounds are divided by CorrectView's scale to put them in the scroll view's
        // coordinate space, which is then compared against the visible window from sy to ep.
        int qt = (int) (correctQus.getRectangleTop() / scale);
        int qb = (int) (correctQus.getRectangleBottom() / scale);
        int sh = scrollView.getHeight();
        int ch = correctView.getHeight();
        int threshold = (int) (sh / 5f);
        int ep = sy + sh;
        int dy = 0;
        // When the question reaches past the bottom edge, the target is its top minus the
        // threshold, capped at ch - sh, and dy is that target less sy. For example, qt 1500,
        // threshold 200, ch 3000, sh 1000 and sy 0 give dy 1300.
        if (qt > ep || qb > ep) {
            dy = Math.min(qt - threshold, ch - sh) - sy;
        } else if (qb >= sy && qt >= sy) {
            dy = 0;
        } else {
            // When the question starts above the window, it scrolls up so the top sits one
            // threshold below the edge, clamped at -sy so it stops at the top. For example, sy
            // 800, qt 700 and threshold 200 give dy -300.
            dy = Math.max(qt - sy - threshold, -sy);
        }
        if (dy != 0) {
            scrollView.scrollBy(0, dy);
        }
    }

}
