/*
 * Shows a photographed question, uploads the photo, and uses the uploaded URL to search the server
 * for matching questions. Matches are saved through three local DAOs and then paged in a
 * ViewPager, with an indicator strip kept in step with the pager. An upload failure, a search
 * failure or an empty result switches to an empty state instead. Each page change updates
 * currentQuestion, and the add-to-wrong and push buttons act on that question. Cached user info
 * supplies the course type that decides whether a question may be tagged wrong; it is fetched from
 * the server when that type is missing.
 */
package com.bramevel.ui.activity.practsolonline;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bramevel.R;
import com.bramevel.common.beans.BaseQuesTion;
import com.bramevel.common.beans.jsonreceive.QuestionOptionDo;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.OssUploader;
import com.bramevel.data.net.api.common.CommonApi;
import com.bramevel.data.net.api.wrongquestionchain.WrongQuestionChainApi;
import com.bramevel.db.OptionDoDao;
import com.bramevel.db.QuestionDetalDao;
import com.bramevel.db.SubQuestionDao;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.QuestionCourse;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.domain.beans.jsonreceive.UserInfoModel;
import com.bramevel.domain.beans.jsonsend.GetUserInfoModel;
import com.bramevel.domain.beans.jsonsend.SearchQuestionSend;
import com.bramevel.domain.beans.jsonsend.TagQuestionSend;
import com.bramevel.ui.adapter.AnalysisPagerAdapter;
import com.bramevel.ui.base.ActivityAnalysis;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.ui.view.IndicatorContainer;
import com.bramevel.ui.view.ToastHelper;
import com.bramevel.util.PhotoUtil;
import com.bramevel.util.SpUtil;
import com.bramevel.util.SubjectResources;
import com.bramevel.util.VipNotifier;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ActivityCameraQuestionDetail extends ActivityAnalysis implements ViewPager.OnPageChangeListener {

    @InjectView(R.id.tv_q_type)
    TextView tvQType;

    @InjectView(R.id.layout_questionhead)
    RelativeLayout layoutQuestionhead;

    @InjectView(R.id.tv_already_correction)
    TextView tvAlreadyCorrection;

    @InjectView(R.id.vp_pager)
    ViewPager vpPager;

    /**
     * Holds the latest search result. onPageSelected indexes into it by pager position.
     */
    private List<QuestionDetail> questionDetails;

    @InjectView(R.id.rl_body)
    RelativeLayout rlBody;

    /**
     * Stays null until a search returns a non-empty list. getQuestionId and onPageSelected
     * dereference it.
     */
    protected AnalysisPagerAdapter pagerAdapter;

    /**
     * Null until a page is selected. Both action handlers return early while it is null.
     */
    private QuestionDetail currentQuestion;
    private UserInfoModel userInfo;
    private QuestionDetalDao questionDetailDao;
    private OptionDoDao optionDoDao;
    private SubQuestionDao subQuestionDao;

    @InjectView(R.id.question_img)
    ImageView questionImg;
    @InjectView(R.id.container)
    IndicatorContainer container;
    @InjectView(R.id.btn_confirm)
    Button btnConfirm;
    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;
    @InjectView(R.id.iv_course)
    ImageView ivCourse;
    @InjectView(R.id.tv_course)
    TextView tvCourse;
    @InjectView(R.id.layout_course)
    LinearLayout layoutCourse;
    @InjectView(R.id.layout_add_wrong)
    LinearLayout layoutAddWrong;
    @InjectView(R.id.layout_push)
    LinearLayout layoutPush;
    @InjectView(R.id.tv_add_wrong)
    TextView tvAddWrong;
    @InjectView(R.id.layout_buttons)
    LinearLayout layoutButtons;

    /**
     * Read from the "file" intent extra. It drives the thumbnail, the upload and the full-size
     * viewer.
     */
    private String filePath;
    private View contentView;

    @OnClick(R.id.question_img)
    public void onQuestionImgClicked() {
        PhotoUtil.showImageByPath(this, filePath);
    }

    /**
     * setContentView must come before ButterKnife.inject, which looks the views up in that
     * content. The DAOs are created before initView because the upload it starts can lead to
     * saveQuestionDetail.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_question_detail);
        ButterKnife.inject(this);

        questionDetailDao = new QuestionDetalDao(this);
        subQuestionDao = new SubQuestionDao(this);
        optionDoDao = new OptionDoDao(this);

        setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        userInfo = SpUtil.getUserInfo(this);
        // Assumes SpUtil returns a non-null model. A missing course type triggers a server
        // refresh; without that type, every add-to-wrong attempt shows the mismatch dialog.
        if (userInfo.getCourseType() == null) {
            loadUserInfo();
        }

        initView();
    }

    private void initView() {
        vpPager.addOnPageChangeListener(this);

        // The intent must carry a "file" extra, because new File throws on a null path.
        filePath = getIntent().getStringExtra("file");
        Glide.with(this).load(new File(filePath)).into(questionImg);

        // Kept only for getRootHight.
        contentView = findViewById(android.R.id.content);

        setTitle(R.string.subject);

        // A tap on an indicator moves the pager. The pager then calls onPageSelected, which
        // selects that indicator, so the two stay in sync from either side.
        container.setIndicatorSelectListener(new IndicatorContainer.IndicatorSelectListener() {
            @Override
            public void onSelect(int index) {
                vpPager.setCurrentItem(index);
            }
        });
        // The upload starts last, after the listeners are wired, because its callbacks change
        // these views.
        uploadPhoto(filePath);
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.subject);
    }

    /**
     * Maps each non-null detail to a BaseQuesTion, skipping nulls. A null or empty input gives an
     * empty list. For example, a three-item list with one null yields two items.
     */
    protected ArrayList<BaseQuesTion> buildQuestionItems(List<QuestionDetail> questionDetails) {
        ArrayList<BaseQuesTion> questions = new ArrayList<BaseQuesTion>();
        if (VipNotifier.isListNotEmpty(questionDetails)) {
            for (QuestionDetail questionDetail : questionDetails) {
                if (questionDetail == null) {
                    continue;
                }
                BaseQuesTion question = new BaseQuesTion(questionDetail.getQuestionId(), questionDetail.getQuestionTypeEnum(), questionDetail.getQuestionCategoryName(), questionDetail.getQuestionCategoryId(), questionDetail.getQuestionDisplayTypeId());
                question.setExamID(questionDetail.getStudentExamId());
                question.setSubjectAnswer(questionDetail.getSubjectiveAnswerContent());
                question.setQuestionClass(questionDetail.getQuestionTypeId());

                questions.add(question);
            }
        }
        return questions;
    }

    @Override
    protected int getQuestionId() {
        // Narrows the adapter's id for the current page to int. This needs pagerAdapter, so it is
        // valid only after a successful search.
        return (int) pagerAdapter.getQuestionId(vpPager.getCurrentItem());
    }

    @Override
    public View getQuickHeader() {
        return null;
    }

    /**
     * Height of the activity's content root; View.getHeight is 0 until the first layout pass.
     */
    public int getRootHight() {
        return contentView.getHeight();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Runs once the upload succeeds. On failure or an empty list it shows the empty state;
     * otherwise it saves every result, reveals the question views and builds the pager.
     */
    private void loadQuestionsByPhoto(String url) {
        SearchQuestionSend request = new SearchQuestionSend();
        request.setPhotoUrl(url);

        ApiClient.createApi(WrongQuestionChainApi.class).getQuestionsByPhoto(this, request).subscribe(new ApiSubscriber<List<QuestionDetail>>() {

            @Override
            protected void onFailure(Throwable e) {
                showEmptyState();
            }

            @Override
            protected void onSuccess(List<QuestionDetail> list) {
                // Stored even when empty, so onPageSelected's index check then finds no valid
                // position.
                questionDetails = list;
                if (VipNotifier.isListNotEmpty(list)) {

                    //insert question into db
                    for (QuestionDetail questionDetail : list) {
                        // Each result is saved before the views are shown.
                        saveQuestionDetail(questionDetail);
                    }

                    ActivityCameraQuestionDetail.this.dismissLoading();
                    btnConfirm.setEnabled(true);

                    container.setVisibility(View.VISIBLE);
                    layoutQuestionhead.setVisibility(View.VISIBLE);
                    // One indicator per returned question, matching the pager's page count.
                    container.buildIndicators(list.size());
                    vpPager.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                    layoutButtons.setVisibility(View.VISIBLE);

                    pagerAdapter = new AnalysisPagerAdapter(getSupportFragmentManager(), 10, buildQuestionItems(list));
                    vpPager.setAdapter(pagerAdapter);

                    container.setSelect(0);
                    // ViewPager does not report the first page on its own when an adapter is set,
                    // so this call fills currentQuestion and the header for page 0.
                    onPageSelected(0);

                } else {
                    showEmptyState();
                }
            }
        });
    }

    /**
     * Saves a question, then each sub-question, then each option, with the parent link set on
     * every child before its add. This keeps parent-before-child order. A null or empty group
     * skips that level.
     */
    private void saveQuestionDetail(QuestionDetail questionDetail) {
        questionDetailDao.add(questionDetail, true);
        List<SubQuestion> subQuestions = questionDetail.getQuestionGroup();
        if (subQuestions != null && subQuestions.size() > 0) {
            for (SubQuestion subQuestion : subQuestions) {
                subQuestion.setOptionDetail(questionDetail);
                subQuestionDao.add(subQuestion);
                List<QuestionOptionDo> optionDos = subQuestion.getQuestionOptionGroups();
                if (optionDos != null && optionDos.size() > 0) {
                    for (QuestionOptionDo optionDo : optionDos) {
                        optionDo.setQuestionOptionGroups(subQuestion);
                        optionDoDao.add(optionDo);
                    }
                }
            }
        }
    }

    /**
     * Shows a loading message and uploads this one file. Any failed path leads to the empty state;
     * otherwise the first finished path, the only one expected, is passed to the search.
     */
    private void uploadPhoto(String filePath) {
        showLoadingWithText("全力加载中，请稍候...");
        final List<String> compressList = new ArrayList<String>();
        compressList.add(filePath);
        OssUploader.create(this, 8).uploadFiles(compressList, new OssUploader.UploadCallback() {
            @Override
            public void onProgress(int percent, int completed, String path) {

            }

            @Override
            public void onComplete(List<String> failedPaths, String[] finishPaths) {
                if (VipNotifier.isListNotEmpty(failedPaths)) {
                    showEmptyState();
                } else {
                    if (VipNotifier.isArrayNotEmpty(finishPaths)) {
                        loadQuestionsByPhoto(finishPaths[0]);
                    }
                }
            }
        });
    }

    @OnClick(R.id.btn_confirm)
    public void onBtnConfirmClicked() {
        // Leaves this screen through back handling, then opens ActivityCameraSubject.
        onBackPressed();
        startActivity(new Intent(this, ActivityCameraSubject.class));
    }

    private void loadUserInfo() {
        GetUserInfoModel request = new GetUserInfoModel();
        // UserId is parsed as an int for one setter and passed as-is to the other; a non-numeric
        // value throws NumberFormatException here.
        request.setUserId(Integer.parseInt(UserId));
        request.setUserInfoId(UserId);
        ApiClient.createApi(CommonApi.class).getUserInformation(this, request).subscribe(new ApiSubscriber<UserInfoModel>() {
            @Override
            protected void onSuccess(UserInfoModel userInfoModel) {
                // A null result leaves the current userInfo and stored values untouched. A
                // non-null result replaces userInfo and saves it along with its grade.
                if (userInfoModel == null) {
                    return;
                }
                userInfo = userInfoModel;
                SpUtil.saveUserInfo(ActivityCameraQuestionDetail.this, userInfo);
                SpUtil.saveUserGrade(ActivityCameraQuestionDetail.this, userInfo.getGrade());
            }
        });
    }

    /**
     * Hides the pager, indicator, header and course badge, and shows the empty layout. The buttons
     * use INVISIBLE rather than GONE, so their space is kept. Confirm is enabled so the user can
     * still go on.
     */
    private void showEmptyState() {
        dismissLoading();
        btnConfirm.setEnabled(true);

        container.setVisibility(View.GONE);
        layoutQuestionhead.setVisibility(View.GONE);
        vpPager.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
        layoutButtons.setVisibility(View.INVISIBLE);
        layoutCourse.setVisibility(View.GONE);
    }

    @OnClick(R.id.layout_add_wrong)
    public void onLayoutAddWrongClicked() {
        if (currentQuestion == null) {
            return;
        }
        // Tagging is allowed only when both course types exist and their ids are equal. For
        // example, a user course type 2 with a question course type 3 shows the dialog and sends
        // nothing.
        if (userInfo.getCourseType() == null || currentQuestion.getCourse() == null || currentQuestion.getCourse().getCourseTypeId() != userInfo.getCourseType().getCourseTypeId()) {
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
            builder.setMessage((CharSequence) "当前题目与您的学段不符，无法加入错题库");
            builder.setPositiveButton(R.string.got_it, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();

            return;
        }
        // Type 1 is sent for a question already tagged (removal) and 0 for one not yet tagged
        // (adding). On success the flag flips. For example, tagged true sends 1, then the flag
        // becomes false and the text shows add_wrong.
        final int typeId = currentQuestion.isTaggedWrong() ? 1 : 0;
        TagQuestionSend request = new TagQuestionSend();
        request.setQuestionId(currentQuestion.getQuestionId());
        request.setTypeId(typeId);
        ApiClient.createApi(WrongQuestionChainApi.class).getTagQuestion(this, request).subscribe(new ApiSubscriber<ApiResult>(true, true, this) {
            @Override
            protected void onSuccess(ApiResult apiResult) {
                ToastHelper.getInstance(ActivityCameraQuestionDetail.this).show(typeId == 1 ? "已移出错题库" : "已加错题");
                currentQuestion.setTaggedWrong(typeId != 1);
                layoutAddWrong.setSelected(typeId != 1);
                tvAddWrong.setText(typeId != 1 ? R.string.added_wrong : R.string.add_wrong);
            }
        });
    }

    @OnClick(R.id.layout_push)
    public void onLayoutPushClicked() {
        if (currentQuestion == null) {
            return;
        }
        // Passes the current question's id under the "QUESTION" key.
        Intent intent = new Intent(this, ActivityPushQuestion.class);
        intent.putExtra("QUESTION", currentQuestion.getQuestionId());
        startActivity(intent);
    }

    /**
     * Uses pagerAdapter before the index check, so it expects the pager to be populated. If
     * position is outside questionDetails, only the menu state, type label and indicator are
     * updated, and currentQuestion keeps its previous value.
     */
    @Override
    public void onPageSelected(int position) {
        refreshMenuState();
        tvQType.setText(pagerAdapter.getQuestionType2(position));
        container.setSelect(position);
        if (!VipNotifier.isIndexValid(questionDetails, position)) {
            return;
        }
        currentQuestion = questionDetails.get(position);
        QuestionCourse course = currentQuestion.getCourse();
        // A question without a course hides the badge instead of showing stale values.
        if (course == null) {
            layoutCourse.setVisibility(View.GONE);
        } else {
            layoutCourse.setVisibility(View.VISIBLE);
            ivCourse.setImageResource(SubjectResources.getSubjectCircleIcon(this, course.getCourseCode()));
            ivCourse.setBackgroundResource(SubjectResources.getSubjectBackground(this, course.getCourseCode()));
            tvCourse.setText(course.getCourseName());
        }
        // Mirrors the question's tagged flag in the button, the same way the add-wrong success
        // path does.
        layoutAddWrong.setSelected(currentQuestion.isTaggedWrong());
        tvAddWrong.setText(currentQuestion.isTaggedWrong() ? R.string.added_wrong : R.string.add_wrong);
    }

    /**
     * Required by ViewPager.OnPageChangeListener; scroll state is not used.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
