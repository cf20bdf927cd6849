/*
 * Runs a marking screen: it fetches one student answer at a time from PaperApi, shows its image,
 * and sends back a score picked from a list, a score board or taps on the image. Every question
 * change goes through requestCorrectQuestion with an operation type: 1 for the first load, 4 for a
 * submit, 5 for a switch. Each reply is checked by checkOperationStatus and then either drawn by
 * showCorrectQuestion or, when it holds no question, ends in showMarkComplete. questionNumber,
 * studentExamId, currentScore and fullScore are shared across callbacks: each reply overwrites
 * them and the next request reads them. The layout mode comes from saved preferences through
 * updateMarkMode and is reapplied when settings return OK.
 */
package com.bramevel.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.teacher.PaperApi;
import com.bramevel.domain.beans.jsonreceive.CorrectQuestionModel;
import com.bramevel.domain.beans.jsonreceive.CorrectQuestionView;
import com.bramevel.domain.beans.jsonreceive.QuestionInfoModel;
import com.bramevel.domain.beans.jsonreceive.QuestionReadProgressModel;
import com.bramevel.domain.beans.jsonreceive.ReadInfoModel;
import com.bramevel.domain.beans.jsonsend.CorrectQuestionRequest;
import com.bramevel.domain.beans.jsonsend.GetQuestionInfoRequest;
import com.bramevel.domain.beans.jsonsend.ReadInfoRequest;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.ClickMarkFrameLayout;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.ui.view.ScoreBoardView;
import com.bramevel.ui.view.ToastHelper;
import com.bramevel.ui.view.popupwindow.QuestionIndexPopup;
import com.bramevel.ui.view.popupwindow.QuestionInfoPopup;
import com.bramevel.ui.view.popupwindow.ReadProgressPopup;
import com.bramevel.util.BitmapUtils;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.ExecutorManager;
import com.bramevel.util.MathUtil;
import com.bramevel.util.SpUtil;
import com.ortiz.touchview.TouchImageView;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class PaperMarkActivity extends BaseFragmentActivity implements View.OnTouchListener, AdapterView.OnItemClickListener, QuestionIndexPopup.OnIndexSelectedListener, ScoreBoardView.ScoreChangeListener {

    // 阅卷方式
    private int correctTypeId = 1;

    @InjectView(R.id.image_view) TouchImageView imageView;     // 试题图片
    @InjectView(R.id.btn_left) TextView btnLeft;
    @InjectView(R.id.rl_head) RelativeLayout rlHead;
    @InjectView(R.id.ll_root) LinearLayout llRoot;
    @InjectView(R.id.txt_left) TextView txtLeft;
    @InjectView(R.id.rl_left) RelativeLayout rlLeft;
    @InjectView(R.id.tv_question_index) TextView tvQuestionIndex;
    @InjectView(R.id.iv_arrow) ImageView ivArrow;
    @InjectView(R.id.ll_select_question) LinearLayout llSelectQuestion;
    @InjectView(R.id.tv_read_count) TextView tvReadCount;
    @InjectView(R.id.tv_total_count) TextView tvTotalCount;
    @InjectView(R.id.iv_question_info) ImageView ivQuestionInfo;
    @InjectView(R.id.iv_mark_chart) ImageView ivMarkChart;
    @InjectView(R.id.tv_mode) TextView tvMode;
    @InjectView(R.id.ll_head) LinearLayout llHead;
    @InjectView(R.id.list_view) ListView listView;
    @InjectView(R.id.ll_score_column) LinearLayout llScoreColumn;
    @InjectView(R.id.tv_accord_question) TextView tvAccordQuestion;
    @InjectView(R.id.tv_accord_person) TextView tvAccordPerson;
    @InjectView(R.id.tv_index) TextView tvIndex;
    @InjectView(R.id.tv_score) TextView tvScore;
    @InjectView(R.id.layout_score) LinearLayout layoutScore;
    @InjectView(R.id.view_score_board) ScoreBoardView viewScoreBoard;
    @InjectView(R.id.fl_submit) FrameLayout flSubmit;
    @InjectView(R.id.tv_mark_setting) TextView tvMarkSetting;
    @InjectView(R.id.tv_dot) TextView tvDot;
    @InjectView(R.id.tv_unit) TextView tvUnit;
    @InjectView(R.id.tv_empty_text) TextView tvEmptyText;
    @InjectView(R.id.ll_empty) LinearLayout llEmpty;
    @InjectView(R.id.click_mark_layout) ClickMarkFrameLayout clickMarkLayout;
    @InjectView(R.id.iv_magnifier) ImageView ivMagnifier;   // 放大镜
    private QuestionInfoPopup questionInfoPopup;
    private ReadProgressPopup progressPopup;

    private ArrayAdapter<Float> scoreAdapter;   // 小分列表适配器
    private QuestionIndexPopup questionSelectPopup;
    /**
     * -1 means no score has been picked yet. setupScoreList only restores a checked row when this
     * is 0 or more.
     */
    private float currentScore = -1;
    private List<Float> scores;
    private int classRoomId;    // 班级ID
    private int examRecordId;   // 试卷ID
    private int examVirtualSetId;

    /**
     * Touch point inside layoutScore at ACTION_DOWN. onTouch measures each move from it.
     */
    private float touchStartX;
    private float touchStartY;
    private int fullScore;      // 题目满分
    /**
     * The click type last applied to clickMarkLayout, or 0 when none is applied. updateMarkMode
     * compares it with the saved setting to decide when to clear the marks.
     */
    private int clickType;
    private boolean scoreBoardMode; // 计分板模式
    private boolean finishDialogShown;
    /**
     * Id of the answer on screen, taken from the last reply and sent back with submit and switch
     * requests.
     */
    private long studentExamId;
    private String questionNumber;
    private int imageLoadToken;  // 图片加载序号，切换题目时递增

    /**
     * Returns 0 for a null view, so updateScoreLayoutWidth can sum the widths without checks.
     */
    private float measureTextWidth(TextView textView) {
        if (textView == null) {
            return 0.0f;
        }
        return textView.getPaint().measureText(textView.getText().toString());
    }

    @Override
    protected String getActionTitle() {
        return "阅卷";
    }

    /**
     * Request code 1 is used both by the settings button and by the mode button in click-mark
     * mode. On RESULT_OK the score list is rebuilt, since the mark gap and common points may have
     * changed, and the layout mode is reapplied. Any other result leaves the screen unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case 1:
                setupScoreList(fullScore);
                updateMarkMode();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_mark);
        ButterKnife.inject(this);

        layoutScore.setOnTouchListener(this);
        setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        scores = new ArrayList<>();
        Intent intent = getIntent();
        classRoomId = intent.getIntExtra("ClassRoomID", 0);
        examRecordId = intent.getIntExtra("ExamId", 0);
        examVirtualSetId = intent.getIntExtra("ExamVirtualSetId", 0);

        // Backed by the scores field, so clear and addAll on the adapter change that list. A row
        // is drawn selected when its position is the ListView's checked item, which is why callers
        // call notifyDataSetChanged after moving the check.
        scoreAdapter = new ArrayAdapter<Float>(this, R.layout.item_score, scores) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(PaperMarkActivity.this).inflate(R.layout.item_score, parent, false);
                }
                TextView textView = (TextView) convertView.findViewById(R.id.text);
                Float item = getItem(position);
                textView.setText(MathUtil.formatFloat(item));
                textView.setSelected(listView.isItemChecked(position));
                return convertView;
            }
        };

        // Both requests start here. Their callbacks rely on scoreAdapter, built above, and create
        // the question popup themselves if it does not exist yet.
        loadFirstQuestion();
        loadReadInfo();

        listView.setAdapter(scoreAdapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(this);
        tvAccordQuestion.setSelected(true);

        layoutScore.setOnTouchListener(this);
        viewScoreBoard.setScoreSubmitListener(this);
        // Posted, so it runs later on the UI thread. Whichever of this task and the read-info
        // reply comes first creates the popup. Only this task sets the listener that turns a
        // picked index into a switch request.
        llSelectQuestion.post(new Runnable() {
            @Override
            public void run() {
                if (questionSelectPopup == null) {
                    questionSelectPopup = new QuestionIndexPopup(PaperMarkActivity.this, llSelectQuestion);
                }
                questionSelectPopup.setListener(PaperMarkActivity.this);
                if (!TextUtils.isEmpty(questionNumber)) {
                    String s = questionSelectPopup.selectItem(questionNumber);
                    tvQuestionIndex.setText(s);  // 更新试题编号
                }
            }
        });
        // Taps on the image set the score directly. Unlike onScoreChange, this path leaves the
        // list check and the score board untouched.
        clickMarkLayout.setOnScoreChangedListener(new ClickMarkFrameLayout.ScoreChangeListener() {
            @Override
            public void onScoreChange(float score) {
                currentScore = score;
                tvScore.setText(MathUtil.formatFloat(currentScore));
                updateScoreLayoutWidth();
            }
        });
        updateMarkMode();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only down and move are handled. Every event is consumed by returning true, which keeps
        // move events coming to this listener.
        int action = event.getAction();
        // 拖动分数标签，限制在父布局范围内
        int width = v.getWidth();
        int height = v.getHeight();
        int parentWidth = ((ViewGroup)v.getParent()).getWidth();
        int parentHeight = ((ViewGroup) v.getParent()).getHeight();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = event.getX();
                touchStartY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = event.getX();
                float currentY = event.getY();
                // Event coordinates are relative to the dragged view, so after a move the finger
                // sits at touchStart again and the start point never needs updating. A move that
                // would leave the parent is dropped, not clamped: with parent width 300, view
                // width 60 and x at 230, a step of +20 gives 250 > 240, so the view stays put.
                float translationX = currentX - touchStartX;
                float translationY = currentY - touchStartY;
                float expectedX = layoutScore.getX() + translationX;
                float expectedY = layoutScore.getY() + translationY;
                if(expectedX < 0 || expectedY < 0 || expectedX > parentWidth - width || expectedY > parentHeight - height) {
                    return true;
                }

                layoutScore.setX(layoutScore.getX() + translationX);
                layoutScore.setY(layoutScore.getY() + translationY);
                break;
        }
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is checked first so the adapter draws it selected, then the value is copied into
        // the board and the label. When config_auto_submit is unset or true, the tap also submits
        // at once.
        listView.setItemChecked(position, true);
        currentScore = scoreAdapter.getItem(position);
        viewScoreBoard.setScore(currentScore);
        tvScore.setText(MathUtil.formatFloat(currentScore));
        updateScoreLayoutWidth();
        if (SpUtil.getBooleanPref(this, "config_auto_submit", true)) {
            submit();
        }
    }

    @OnClick(R.id.tv_accord_question)
    public void onTvAccordQuestionClicked() {
        // The chosen tab sets correctTypeId, which buildCorrectRequest sends as the correct type
        // on every later request. The question already shown is not reloaded.
        tvAccordQuestion.setSelected(true);
        tvAccordPerson.setSelected(false);
        correctTypeId = 1;
    }

    @OnClick(R.id.tv_accord_person)
    public void onTvAccordPersonClicked() {
        tvAccordPerson.setSelected(true);
        tvAccordQuestion.setSelected(false);
        correctTypeId = 2;
    }

    @OnClick(R.id.fl_submit)
    public void submit() {
        submitScore(questionNumber, currentScore, studentExamId);
    }

    @OnClick(R.id.ll_select_question)
    public void onLlSelectQuestionClicked() {  // 选择试题
        if (questionSelectPopup == null) {
            questionSelectPopup = new QuestionIndexPopup(this, llSelectQuestion);
        }
        questionSelectPopup.show();
    }

    @Override
    public void onIndexSelected(String s) {
        // Sends operation 5 with the picked question number and the current studentExamId. A
        // failed switch shows a toast and keeps the current question on screen.
        switchQuestion(s, studentExamId);
    }

    @OnClick(R.id.tv_mark_setting)
    public void onTvMarkSettingClicked() { // 阅卷设置
        Intent intent = new Intent(this, MarkSettingActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onScoreChange(float score) {
        currentScore = score;
        tvScore.setText(MathUtil.formatFloat(currentScore));
        updateScoreLayoutWidth();
        int postion = scoreAdapter.getPosition(currentScore);
        listView.setSelection(postion);
        listView.setItemChecked(postion, true);
        scoreAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSubmit(float score) {
        submit();
    }

    @OnClick(R.id.tv_mode)
    public void onTvModeClicked() {  // 计分板模式切换
        // In click-mark mode (config_mark_method 1) this button reads as settings and opens them.
        // Otherwise it toggles between list and board. On the board the submit frame is hidden,
        // because the board submits through onSubmit.
        if (SpUtil.getIntPref(this, "config_mark_method") == 1) {
            Intent intent = new Intent(this, MarkSettingActivity.class);
            startActivityForResult(intent, 1);
        } else {
            scoreBoardMode = !scoreBoardMode;
            if (scoreBoardMode) {
                tvMode.setText(R.string.scoring_column_mode);
                llScoreColumn.setVisibility(View.GONE);
                viewScoreBoard.setVisibility(View.VISIBLE);
                flSubmit.setVisibility(View.GONE);
            } else {
                tvMode.setText(R.string.scoring_board_mode);
                llScoreColumn.setVisibility(View.VISIBLE);
                viewScoreBoard.setVisibility(View.GONE);
                flSubmit.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.iv_mark_chart)
    public void onIvMarkChartClicked() {  // 阅卷进度表
        ReadInfoRequest request = new ReadInfoRequest();
        request.setClassRoomId(classRoomId);
        request.setExamRecordId(examRecordId);
        // Both popups are anchored at rlHead, built on the first success, then reused and refilled
        // on each later one. A failure only shows a toast.
        ApiClient.createApi(PaperApi.class).getReadPaperProgress(this, request)
                .subscribe(new ApiSubscriber<List<QuestionReadProgressModel>>(true, true, this) {
                    @Override
                    protected void onFailure(Throwable e) {
                        ToastHelper.getInstance(getApplicationContext()).show(getString(R.string.wqc_loadfailed));
                    }

                    @Override
                    protected void onSuccess(List<QuestionReadProgressModel> data) {

                        if (progressPopup == null) {
                            progressPopup = new ReadProgressPopup(PaperMarkActivity.this, rlHead);
                        }
                        progressPopup.setProgressList(data);
                        progressPopup.show();
                    }
                });
    }

    @OnClick(R.id.iv_question_info)
    public void onIvQuestionInfoClicked() { // 题目信息
        GetQuestionInfoRequest request = new GetQuestionInfoRequest();
        request.setClassRoomId(classRoomId);
        request.setExamRecordId(examRecordId);
        request.setQuestionNumber(questionNumber);
        ApiClient.createApi(PaperApi.class).getQuestionInfo(this, request)
                .subscribe(new ApiSubscriber<QuestionInfoModel>(true, false, this) {
                    @Override
                    protected void onSuccess(QuestionInfoModel data) {
                        if (questionInfoPopup == null) {
                            questionInfoPopup = new QuestionInfoPopup(PaperMarkActivity.this, rlHead);
                        }
                        questionInfoPopup.bindQuestionInfo(data);
                        questionInfoPopup.show();
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        ToastHelper.getInstance(getApplicationContext()).show(getString(R.string.wqc_loadfailed));
                    }
                });
    }

    @OnClick(R.id.iv_magnifier)
    public void onIvMagnifierClicked() { // 放大镜
        ivMagnifier.setSelected(!ivMagnifier.isSelected());
        clickMarkLayout.setCanTouch(ivMagnifier.isSelected());
    }

    /**
     * Runs one correct-question call and routes its reply. A question is drawn unless
     * checkOperationStatus reports that the sent operation failed, in which case the previous
     * question stays. A null reply, or one without a question, is taken as the end of marking and
     * shows the complete view.
     */
    private void requestCorrectQuestion(final CorrectQuestionRequest request) {
        ApiClient.createApi(PaperApi.class).correctQuestion(this, request)
                .subscribe(new ApiSubscriber<CorrectQuestionView>(true, true, this) {
                    @Override
                    protected void onSuccess(CorrectQuestionView data) {
                        if (data != null) {
                            CorrectQuestionModel model = data.getCorrectQuestion();
                            if (model != null) {
                                if (!checkOperationStatus(data, request.getReadPaperOperationTypeId())) {
                                    showCorrectQuestion(model);
                                }
                                return;
                            }
                        }
                        showMarkComplete();
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        ToastHelper.getInstance(getApplicationContext()).show(getString(R.string.wqc_loadfailed));
                    }
                });
    }

    /**
     * Order matters here. questionNumber and currentScore are set before setupScoreList, so the
     * rebuild can re-check the score. fullScore is updated before the board, list and click layout
     * receive it. imageLoadToken is bumped before any image load, so an older merge still running
     * drops its result.
     */
    private void showCorrectQuestion(CorrectQuestionModel model) {
        clickMarkLayout.removeAllViews();
        questionNumber = model.getQuestionNumber();
        if (!TextUtils.isEmpty(questionNumber)) {  // 有题号，显示题号标志，否则隐藏
            layoutScore.setVisibility(View.VISIBLE);
            llSelectQuestion.setVisibility(View.VISIBLE);

            if (questionSelectPopup != null) {
                String s = questionSelectPopup.selectItem(questionNumber);
                tvQuestionIndex.setText(s);  // 更新试题编号
            }
            tvIndex.setText(questionNumber);    // 更新下标
        } else {
            llSelectQuestion.setVisibility(View.GONE);
            layoutScore.setVisibility(View.GONE);
        }
        String score = model.getScore();
        if (!TextUtils.isEmpty(score)) {        // 更新分数
            // An empty score leaves currentScore at its previous value. A non-empty one is parsed,
            // shown, and checked in the list when present.
            currentScore = Float.parseFloat(score);
            tvScore.setText(MathUtil.formatFloat(currentScore));
            viewScoreBoard.setScore(currentScore);
            int postion = scoreAdapter.getPosition(currentScore);
            listView.setSelection(postion);
            listView.setItemChecked(postion, true);
            scoreAdapter.notifyDataSetChanged();
        }

        studentExamId = model.getStudentExamId();
        final int readCount = model.getReadCount();
        final int totalCount = model.getTotalCount();
        tvReadCount.setText(String.valueOf(readCount));
        tvTotalCount.setText(String.valueOf(totalCount));
        showFinishDialog(readCount, totalCount);
        updateScoreLayoutWidth();

        String fullScoreText = model.getFullScore();  // 更新满分值
        if (!TextUtils.isEmpty(fullScoreText)) {
            // The int cast truncates: "7.5" becomes 7, so the list and board stop at 7. An empty
            // value keeps the previous full score.
            fullScore = (int) Float.parseFloat(fullScoreText);
        }
        viewScoreBoard.setFullScore(fullScore);
        setupScoreList(fullScore); // 更新分值列表
        clickMarkLayout.setMaxScore(fullScore);

        // 显示图片
        imageLoadToken++;
        final List<String> images = model.getQuestionAnswerPath();
        if (images != null && !images.isEmpty()) {
            imageView.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            // Several answer pages are joined on a background thread. A single page is loaded by
            // Picasso straight into the view.
            if (images.size() > 1) {  // 合并图片
                mergeAnswerImages(images);
            } else {
                Picasso.with(PaperMarkActivity.this).load(images.get(0)).into(imageView);
            }
        } else {
            imageView.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            tvEmptyText.setText(R.string.no_answer_card);
        }
    }

    /**
     * Loads the question numbers for the index popup. If a question is already shown, it selects
     * that question so the header shows its label.
     */
    private void loadReadInfo() {
        ReadInfoRequest request = new ReadInfoRequest();
        request.setClassRoomId(classRoomId);
        request.setExamRecordId(examRecordId);
        ApiClient.createApi(PaperApi.class).getReadJuanZiInfo(this, request)
                .subscribe(new ApiSubscriber<ReadInfoModel>(true, false, this) {
                    @Override
                    protected void onSuccess(ReadInfoModel data) {
                        // 更新题目序号; the reply can come before the posted popup is built
                        if (questionSelectPopup == null) {
                            questionSelectPopup = new QuestionIndexPopup(PaperMarkActivity.this, llSelectQuestion);
                        }
                        questionSelectPopup.setItems(data.getQuestionNumbers());
                        if(!TextUtils.isEmpty(questionNumber) && questionSelectPopup != null) {
                            String s = questionSelectPopup.selectItem(questionNumber);  // 更新试题编号
                            tvQuestionIndex.setText(s);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        ToastHelper.getInstance(getApplicationContext()).show(getString(R.string.wqc_loadfailed));
                    }
                });
    }

    // 加载第一题
    private void loadFirstQuestion() {
        // Operation 1, with no question number or answer id, asks for the starting question. A
        // failed status here closes the screen.
        CorrectQuestionRequest correctQuestionRequest = buildCorrectRequest(null, 1, 0, 0);
        requestCorrectQuestion(correctQuestionRequest);
    }

    private void submitScore(String questionNumber, double score, long studentExamId) {
        CorrectQuestionRequest correctQuestionRequest = buildCorrectRequest(questionNumber, 4, score, studentExamId);
        requestCorrectQuestion(correctQuestionRequest);
    }

    private void switchQuestion(String questionNumber, long studentExamId) {
        CorrectQuestionRequest correctQuestionRequest = buildCorrectRequest(questionNumber, 5, 0, studentExamId);
        requestCorrectQuestion(correctQuestionRequest);
    }

    /**
     * The parameter named correctTypeId is sent as the operation type (1, 4 or 5). The field
     * this.correctTypeId, set by the two sort tabs, is sent as the correct type, so the two must
     * not be swapped.
     */
    private CorrectQuestionRequest buildCorrectRequest(String questionNumber, int correctTypeId, double score, long studentExamId) {
        CorrectQuestionRequest request = new CorrectQuestionRequest();
        request.setClassRoomId(classRoomId);
        request.setExamRecordId(examRecordId);
        request.setExamVirtualSetId(examVirtualSetId);
        request.setQuestionNumber(questionNumber);
        request.setReadPaperCorrectTypeId(this.correctTypeId);
        request.setReadPaperOperationTypeId(correctTypeId);
        request.setScore(score);
        request.setStudentExamId(studentExamId);
        return request;
    }

    /**
     * Steps from 0 to fullScore by the saved mark gap and adds fullScore when the gap does not
     * divide it. The saved common points that fit are then moved to the top in ascending order.
     * With fullScore 5, gap 2 and points {3, 8}: the loop gives 0, 2, 4; 5 is added; 8 is skipped
     * as above 5; the adapter ends as 3, 0, 2, 4, 5.
     */
    private void setupScoreList(int fullScore) {    // 更新数据集
        scoreAdapter.clear();
        // This local shadows the field that backs the adapter. The adapter's own list was emptied
        // by clear and is refilled by addAll.
        List<Float> scores = new ArrayList<>();
        float markGap = SpUtil.getFloatPref(this, "config_mark_gap", 1);
        for (float i = 0; i <= fullScore; i += markGap) {
            scores.add(i);
        }
        if (fullScore % markGap != 0) {
            scores.add((float) fullScore);
        }
        Set<String> floats = SpUtil.getStringSet(this, "config_common_point");
        if (floats != null) {
            List<Float> temp = new ArrayList<>();
            for (String i : floats) {
                float v = Float.valueOf(i);
                if (v > fullScore) {
                    continue;
                }
                temp.add(v);
                // remove takes the boxed Float here, so a common point equal to a step value
                // leaves the step list and appears only once, at the top.
                scores.remove(v);
            }
            Collections.sort(temp);
            scoreAdapter.addAll(temp);
        }

        scoreAdapter.addAll(scores);
        // getPosition returns -1 if the current score is no longer listed, for example after a
        // smaller full score.
        if (this.currentScore >= 0) {  // 保持选中状态
            int position = scoreAdapter.getPosition(this.currentScore);
            listView.setItemChecked(position, true);
            scoreAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fires when the read count equals the total, including 0 of 0. The positive button only
     * closes the dialog, so marking can go on.
     */
    private void showFinishDialog(int readCount, int totalCount) {
        // 批完显示结束对话框，仅显示一次
        if (readCount == totalCount && !finishDialogShown) {
            finishDialogShown = true;
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
            builder.setMessage(R.string.finish_mark_hint);
            builder.setNegativeButton(R.string.back_to_list, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    onBackPressed();
                }
            });
            builder.setPositiveButton(R.string.check_again, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    /**
     * Fetches each page synchronously with Picasso on the executor thread and stacks them top to
     * bottom, page 0 first. The token captured here is compared on the UI thread. If another
     * question was shown in the meantime, the merged bitmap is dropped rather than drawn over the
     * newer answer.
     */
    private void mergeAnswerImages(final List<String> images) {
        if (images == null || images.size() <= 1) {
            return;
        }
        final int token = imageLoadToken;
        ExecutorManager.getInstance().getExecutor().execute(new Runnable() {  // 图片合并
            @Override
            public void run() {
                Bitmap bitmap;
                try {
                    bitmap = Picasso.with(PaperMarkActivity.this).load(images.get(0)).get();
                    int size = images.size();
                    for (int i = 1; i < size; i++) {
                        bitmap = BitmapUtils.concatBitmapsVertically(bitmap, Picasso.with(PaperMarkActivity.this).load(images.get(i)).get());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A page that can't be had shows the empty notice, as a missing picture does.
                    bitmap = null;
                }
                final Bitmap finalBitmap = bitmap;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (token != imageLoadToken) {
                            return;
                        }
                        if (finalBitmap == null) {
                            imageView.setVisibility(View.GONE);
                            llEmpty.setVisibility(View.VISIBLE);
                            tvEmptyText.setText(R.string.no_answer_card);
                        } else {
                            imageView.setImageBitmap(finalBitmap);
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns true, after a toast, when the reply reports failure for the operation sent.
     * Operations 1 and 5 check the operation status, and 4 checks the save status. Any other
     * operation type counts as success.
     */
    private boolean checkOperationStatus(CorrectQuestionView data, int readPaperOperationTypeId) {
        switch (readPaperOperationTypeId) {
            case 1: // 初始化阅卷操作
                if (data.getOperationStatus() != 1) {  // 1为成功
                    ToastHelper.getInstance(this).show(getString(R.string.initialization_failed));
                    onBackPressed();    // 初始化失败返回上一级
                    return true;
                }
                break;
            case 4: // 提交分数操作
                if (data.getSaveStatus() != 1) {
                    ToastHelper.getInstance(this).show(getString(R.string.submit_score_failed));
                    return true;
                }
                break;
            case 5: // 切换试题操作
                if (data.getOperationStatus() != 1) {
                    ToastHelper.getInstance(this).show(getString(R.string.switch_question_no_data));
                    return true;
                }
        }
        return false;
    }

    /**
     * Fits the drag label to its text: the sum of the measured index, dot, score and unit widths
     * plus 10dp, but never under 60dp. With texts of 20, 8, 30 and 12 px at 3 px per dp, x is
     * 100px, so the label stays at 180px.
     */
    private void updateScoreLayoutWidth() {
        ViewGroup.LayoutParams layoutParams = layoutScore.getLayoutParams();
        float x = measureTextWidth(tvIndex) + measureTextWidth(tvDot) + measureTextWidth(tvScore) + measureTextWidth(tvUnit) + DisplayUtil.dpToPx(10, getResources());
        int compareWidth = DisplayUtil.dpToPx(60, getResources());
        if (x > compareWidth) {
            layoutParams.width = (int) x;
        } else {
            layoutParams.width = compareWidth;
        }
    }

    /**
     * Shows the completion text in the empty panel and hides the image, the drag label and the
     * scoring and info controls, so no further score can be entered.
     */
    private void showMarkComplete() {
        // 隐藏与计分无关的控件
        llEmpty.setVisibility(View.VISIBLE);
        tvEmptyText.setText(R.string.mark_complete);
        imageView.setVisibility(View.GONE);
        layoutScore.setVisibility(View.GONE);
        llScoreColumn.setVisibility(View.GONE);
        viewScoreBoard.setVisibility(View.GONE);
        ivMarkChart.setVisibility(View.GONE);
        ivQuestionInfo.setVisibility(View.GONE);
        tvMode.setVisibility(View.GONE);
        flSubmit.setVisibility(View.GONE);
    }

    /**
     * 更新阅卷操作模式
     */
    private void updateMarkMode() {
        // 设置阅卷模式
        if (SpUtil.getIntPref(this, "config_mark_method") == 1) {
            // In click-mark mode the list and board are hidden and scores come from taps on the
            // image. tvMode is relabelled, and its click then opens settings.
            tvMode.setText(R.string.setting);
            llScoreColumn.setVisibility(View.GONE);
            viewScoreBoard.setVisibility(View.GONE);
            ivMagnifier.setVisibility(View.VISIBLE);    // 放大镜功能
            // 设置单击模式
            int configClickType = SpUtil.getIntPref(this, "config_click_type");
            // Marks are cleared only when the saved click type differs from the one last applied.
            // The layout's max score is reset at the same time.
            if (configClickType != clickType) {
                clickMarkLayout.removeAllViews();
                clickMarkLayout.setMaxScore(fullScore);
                clickType = configClickType;
            }
        } else {
            // Leaving click-mark mode clears any marks left on the image once and records that no
            // click type is applied.
            if (clickType != 0) {
                clickMarkLayout.removeAllViews();
                clickType = 0;
            }
            tvMode.setText(R.string.scoring_board_mode);
            ivMagnifier.setVisibility(View.GONE);
            // 设置阅卷模式
            if (this.scoreBoardMode) {
                llScoreColumn.setVisibility(View.GONE);
                viewScoreBoard.setVisibility(View.VISIBLE);
                flSubmit.setVisibility(View.GONE);
            } else {
                llScoreColumn.setVisibility(View.VISIBLE);
                viewScoreBoard.setVisibility(View.GONE);
                flSubmit.setVisibility(View.VISIBLE);
            }
        }
    }
}
