/*
 * Lets a user enter a full score and an earned score for each question of a paper, then submits
 * them with the paper's images. The question count sets how many QuestionScore rows the adapter
 * holds. Tapping a row cell, the count, or a batch-panel field opens the shared ScoreInputView,
 * which reports back through onNext, onScoreChanged and onSubmit. A value of -1 marks a score not
 * yet entered, and the running totals treat it as 0. Submitting checks for missing values, uploads
 * any local image paths through OssUploader, then sends a CreateOfflineDocumentSend. On success it
 * posts a success message and returns after two seconds.
 */
package com.bramevel.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.TfcDocumentModel;
import com.bramevel.common.beans.jsonsend.CreateOfflineDocumentSend;
import com.bramevel.common.beans.jsonsend.PaperImage;
import com.bramevel.common.beans.jsonsend.QuestionScore;
import com.bramevel.common.event.MsgShow;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.OssUploader;
import com.bramevel.data.net.api.tfcx.ReportApi;
import com.bramevel.ui.adapter.QuestionScoreAdapter;
import com.bramevel.ui.base.TopClickActivity;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.ui.view.ScoreInputView;
import com.bramevel.ui.view.ToastHelper;
import com.bramevel.util.MathUtil;
import com.bramevel.util.VipNotifier;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ActivityInputScore extends TopClickActivity implements ScoreInputView.ScoreInputListener, View.OnTouchListener {

    /**
     * Upper bound given to the input view for the question count and for the batch panel's start
     * and end numbers.
     */
    public static final int MAX_QUESTION_COUNT = 100;
    @InjectView(R.id.tv_question_count)
    TextView tvQuestionCount;
    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;
    @InjectView(R.id.tv_empty)
    TextView tvEmpty;
    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;
    @InjectView(R.id.tv_full_score)
    TextView tvFullScore;
    @InjectView(R.id.tv_score)
    TextView tvScore;
    @InjectView(R.id.btn_clear)
    Button btnClear;
    @InjectView(R.id.btn_submit)
    Button btnSubmit;
    @InjectView(R.id.input_view)
    ScoreInputView inputView;
    @InjectView(R.id.btn_left)
    TextView btnLeft;
    @InjectView(R.id.rl_left)
    RelativeLayout rlLeft;
    @InjectView(R.id.btn_right)
    TextView btnRight;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.iv_tip)
    ImageView ivTip;
    @InjectView(R.id.rl_body)
    RelativeLayout rlBody;
    @InjectView(R.id.rl_head)
    RelativeLayout rlHead;
    @InjectView(R.id.tv_start_number)
    TextView tvStartNumber;
    @InjectView(R.id.tv_end_number)
    TextView tvEndNumber;
    @InjectView(R.id.tv_batch_full_score)
    TextView tvBatchFullScore;
    @InjectView(R.id.tv_batch_score)
    TextView tvBatchScore;
    @InjectView(R.id.btn_cancel)
    Button btnCancel;
    @InjectView(R.id.view_dialogline)
    View viewDialogline;
    @InjectView(R.id.btn_confirm)
    Button btnConfirm;
    @InjectView(R.id.layout_batch_input)
    LinearLayout layoutBatchInput;
    @InjectView(R.id.tv_error_info)
    TextView tvErrorInfo;
    @InjectView(R.id.layout_btn)
    LinearLayout layoutBtn;

    private QuestionScoreAdapter questionAdapter;
    /**
     * Taken from the "CONTENT" intent extra and possibly null; then loadDocument and
     * showRejectReason do nothing and the submission carries no document id.
     */
    private TfcDocumentModel document;
    /**
     * Adapter index of the row being edited; set in showScoreInput and read in onNext to decide
     * where input moves next.
     */
    private int currentPosition;
    /**
     * Built on first use and reused, so its message is the reject text of the document at that
     * time.
     */
    private Dialog rejectDialog;



    @Override
    protected String getActionTitle() {
        return getString(R.string.input_score);
    }

    @Override
    protected View getScrollableView() {
        return recyclerView;
    }


    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState) {
        // The views are injected before any listener setup below touches them, and the adapter is
        // bound before loadDocument, which reads and changes its item count.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_score);
        ButterKnife.inject(this);
        inputView.setReverseView(layoutBtn);
        // 头部
        tvTitle.setText(R.string.input_score);
        rlLeft.setOnClickListener(v -> onBackPressed());
        // The right header button only reveals the batch panel; its fields are cleared and hidden
        // again by onBtnCancelClicked.
        btnRight.setOnClickListener(v -> layoutBatchInput.setVisibility(View.VISIBLE));
        ivTip.setOnClickListener(v -> showRejectReason());
        tvStartNumber.setOnTouchListener(this);
        tvEndNumber.setOnTouchListener(this);
        tvBatchFullScore.setOnTouchListener(this);
        tvBatchScore.setOnTouchListener(this);
        // The panel itself is registered too so that onTouch can consume touches on its
        // background.
        layoutBatchInput.setOnTouchListener(this);

        document = getIntent().getParcelableExtra("CONTENT");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        questionAdapter = new QuestionScoreAdapter();
        // A tap on a row's score cell is capped at that row's full score, so typing "5" as full
        // score makes 5 the maximum. The score cell is refused with a toast while the full score
        // is blank. A tap on the full-score cell keeps the 99 cap and passes along the row's score
        // view.
        questionAdapter.setTouchListener((adapter, view, position) -> {
            float maxFullScore = 99f;
            TextView tvScore = null;
            switch (view.getId()) {
                case R.id.tv_score:
                    TextView tvFullScore = (TextView) Objects.requireNonNull(adapter.getViewByPosition(position, R.id.tv_full_score));
                    String inputFullScore = tvFullScore.getText().toString().trim();
                    if (TextUtils.isEmpty(inputFullScore)) {
                        ToastHelper.getInstance(ActivityInputScore.this).show("请先输入该题满分");
                        return;
                    }
                    maxFullScore = Float.valueOf(inputFullScore);
                    break;
                case R.id.tv_full_score:
                    tvScore = (TextView) adapter.getViewByPosition(position, R.id.tv_score);
                    break;
            }
            showScoreInput((TextView) view, position, maxFullScore, tvScore);
        });
        questionAdapter.bindToRecyclerView(recyclerView);

        inputView.setScoreSubmitListener(this);
        loadDocument();
    }


    /**
     * Records the position and opens the input on the cell with its current text. The fourth
     * argument is true only for the last row's score cell. After 300 ms it scrolls to the
     * following row, or to the last row when already there, so with 10 rows position 3 scrolls to
     * 4 and position 9 stays at 9.
     */
    private void showScoreInput(TextView inputTv, int position, float maxFullScore, TextView maxScoreTv) {
        this.currentPosition = position;
        inputView.showInputDetails(inputTv, inputTv.getText().toString().trim(),
                maxFullScore, position == questionAdapter.getItemCount() - 1 && inputTv.getId() == R.id.tv_score,
                questionAdapter.getItem(position), maxScoreTv);

        getHandler().postDelayed(() -> {
            int size = questionAdapter.getItemCount();
            int target = position < size - 1 ? position + 1 : size - 1;
            recyclerView.smoothScrollToPosition(target);
        }, 300);
    }


    /**
     * 刷新满分值和得分值之和
     */

    private void updateScoreSums() {
        // Sums every row, counting negative values as 0. Rows (-1, -1) and (10, 7) give totals 10
        // and 7, which enables both buttons. Clear needs either total above 0, while submit needs
        // the full-score total above 0.
        int size = questionAdapter.getItemCount();
        float sumFullScore = 0f, sumScore = 0f;
        for (int i = 0; i < size; i++) {
            QuestionScore question = questionAdapter.getItem(i);
            float fullScore = question.getFullScore(), score = question.getScore();
            // 实际值可能为-1
            fullScore = fullScore < 0f ? 0f : fullScore;
            score = score < 0f ? 0f : score;
            sumFullScore += fullScore;
            sumScore += score;
        }
        btnClear.setEnabled(sumFullScore > 0f || sumScore > 0f);
        btnSubmit.setEnabled(sumFullScore > 0f);
        tvFullScore.setText(MathUtil.formatFloat(sumFullScore));
        tvScore.setText(MathUtil.formatFloat(sumScore));
    }

    private void loadDocument() {
        if (document == null) {
            return;
        }
        // The count shown comes from the document, while the rows come from its own question list
        // below.
        int num = document.getQuestionCount();
        tvQuestionCount.setText(String.valueOf(num));

        adjustQuestionCount(num);
        // setNewData replaces the rows that adjustQuestionCount just created with the document's
        // list. Only the visibility changes made by that call remain.
        questionAdapter.setNewData(document.getOfflineQuestions());
        updateScoreSums();
        ivTip.setVisibility(View.VISIBLE);
    }

    /**
     * 调整题目数量
     */
    private void adjustQuestionCount(int newSize) {

        // Grows by appending blank rows and shrinks by removing from the end. Going from 5 to 3
        // gives delta -2 and removes index 4, then index 3. Totals are recomputed only when
        // shrinking.
        int oldSize = questionAdapter.getItemCount();
        int delta = newSize - oldSize;
        if (delta == 0) {
            return;
        }

        // A new count of 0 with existing rows also takes the negative-delta branch below, so the
        // empty state shows and all rows are removed.
        if (newSize == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            btnRight.setVisibility(View.GONE);
        }
        if (delta > 0) {
            btnRight.setVisibility(View.VISIBLE);
            // Leaving the empty state is only needed when the list was empty before.
            if (oldSize == 0) {
                llEmpty.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < delta; i++) {
                questionAdapter.addData(new QuestionScore());
            }
        } else {
            for (int i = 0; i < -delta; i++) {
                questionAdapter.remove(oldSize - 1 - i);
            }
            updateScoreSums();
        }
    }

    private void showRejectReason() {
        if (document == null) {
            return;
        }
        if (rejectDialog == null) {
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(ActivityInputScore.this);
            builder.setTitle("退回原因");
            builder.setHtmlMessage(document.getRejectDesc());
            builder.setPositiveButton(R.string.guide_btn_txt, (dialog, which) -> {
                dialog.dismiss();
            });

            rejectDialog = builder.create();
        }
        // The same dialog instance is shown on every tap of the tip icon.
        rejectDialog.show();

    }

    @OnClick(R.id.tv_question_count)
    public void onTvQuestionCountClicked() {
        // The entered count returns through onSubmit, which passes it to adjustQuestionCount.
        tvQuestionCount.requestFocus();
        inputView.showInput(tvQuestionCount, tvQuestionCount.getText().toString().trim(),
                MAX_QUESTION_COUNT, true);
    }


    @OnClick(R.id.btn_clear)
    public void onBtnClearClicked() {
        btnClear.requestFocus();
        // The input panel is hidden first so it is not left open over the confirmation dialog; the
        // same is done on submit.
        if (inputView.getVisibility() == View.VISIBLE) {
            inputView.setVisibility(View.GONE);
        }
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(ActivityInputScore.this);
        builder.setMessage("是否清空所有题的满分值和得分值？");
        builder.setPositiveButton(R.string.confirm, (dialog, which) -> {
            dialog.dismiss();
            int size = questionAdapter.getItemCount();
            for (int i = 0; i < size; i++) {
                QuestionScore q = questionAdapter.getItem(i);
                // -1 is the "not entered" marker that updateScoreSums and submit check for.
                q.setFullScore(-1f);
                q.setScore(-1f);
            }
            // Turns off the adapter's invalid display that a submit attempt turned on, since every
            // row is now reset.
            questionAdapter.setShowInvalid(false);
            questionAdapter.notifyDataSetChanged();
            // Totals and buttons are set directly to their empty state instead of calling
            // updateScoreSums.
            tvFullScore.setText((int) 0 + "");
            tvScore.setText((int) 0 + "");
            btnSubmit.setEnabled(false);
            btnClear.setEnabled(false);
        });
        builder.setNegativeButton(R.string.Cancel, (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    @OnClick(R.id.btn_submit)
    public void onBtnSubmitClicked() {
        btnSubmit.requestFocus();
        if (inputView.getVisibility() == View.VISIBLE) {
            inputView.setVisibility(View.GONE);
        }

        int size = questionAdapter.getItemCount();
        // Turns on the adapter's invalid display before counting, so rows with missing values are
        // redrawn in that state even when a dialog follows.
        questionAdapter.setShowInvalid(true);
        questionAdapter.notifyDataSetChanged();
        int ignoreFullScore = 0;
        int ignoreScore = 0;
        for (int i = 0; i < size; i++) {
            QuestionScore q = questionAdapter.getItem(i);
            float fullScore = q.getFullScore(), score = q.getScore();
            if (fullScore < 0f) {
                ignoreFullScore++;
            }
            if (score < 0f) {
                ignoreScore++;
            }
        }

        // A missing full score blocks submission. A missing earned score only asks for
        // confirmation, after which uploadImagesAndSubmit stores it as 0. With every full score
        // set and one score at -1, the second dialog reports 1.
        if (ignoreFullScore > 0) {
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder((ActivityInputScore.this));
            builder.setMessage("还有 " + ignoreFullScore + " 题未录入满分值，请录入。");
            builder.setPositiveButton(R.string.guide_btn_txt, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
            return;
        }
        if (ignoreScore > 0) {
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder((ActivityInputScore.this));
            builder.setMessage("还有 " + ignoreScore + " 题未录入分值，未录分的题目将默认0分，确定继续提交吗？");
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    uploadImagesAndSubmit();
                }
            });
            builder.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
            return;
        }


        uploadImagesAndSubmit();

    }

    /**
     * Returns with no message if the rows, the "image" list, the exam name, or a non-zero course
     * or location id is missing. It then changes the adapter's own rows in place: they are
     * numbered from 1 and any -1 becomes 0. Paths starting with "http" are treated as already
     * uploaded, and only the rest are sent to OssUploader.
     */
    private void uploadImagesAndSubmit() {
        Intent intent = getIntent();
        final String examName = intent.getStringExtra("EXAMNAME");
        final int courseId = intent.getIntExtra("COURSE_ID", 0);
        final int locationId = intent.getIntExtra("LOCATION_ID", 0);
        final ArrayList<String> images = intent.getStringArrayListExtra("image");

        List<QuestionScore> questions = questionAdapter.getData();
        if (!VipNotifier.isListNotEmpty(questions) || !VipNotifier.isListNotEmpty(images)
                || TextUtils.isEmpty(examName) || courseId == 0 || locationId == 0) {
            return;
        }
        for (int i = 0, size = questions.size(); i < size; i++) {
            QuestionScore questionScore = questions.get(i);
            //题号从1开始
            questionScore.setQuestionNum(i + 1);
            if (questionScore.getFullScore() < 0f) {
                questionScore.setFullScore(0f);
            }
            if (questionScore.getScore() < 0f) {
                questionScore.setScore(0f);
            }
        }

        final List<String> imgsNeedUpload = new ArrayList<>();
        for (String image : images) {
            if (!image.startsWith("http")) {
                imgsNeedUpload.add(image);
            }
        }

        if (imgsNeedUpload.isEmpty()) {

            // With nothing to upload, every image keeps its list order as a 1-based index.
            List<PaperImage> paperImages = new ArrayList<>();
            for (int i = 0, size = images.size(); i < size; i++) {
                String image = images.get(i);
                paperImages.add(new PaperImage(i + 1, image));
            }
            submitOfflineDocument(courseId, paperImages, locationId, examName, questions);
            return;
        }

        showLoadingWithText(getString(R.string.uploading));

        OssUploader.create(this, 10).uploadFiles(imgsNeedUpload, new OssUploader.UploadCallback() {

            @Override
            public void onProgress(int progress, int currentSize, String filePath) {

            }

            @Override
            public void onComplete(List<String> ignoreFiles, String[] keys) {

                // Files in ignoreFiles are dropped, but the rest keep their original 1-based
                // index, so gaps can appear. Each local path is swapped for keys[k] where it
                // equals imgsNeedUpload.get(k), which relies on keys matching that list's order.
                // For images [remote URL, /p1, /p2] and keys [k1, k2], the result is (1, URL), (2,
                // k1), (3, k2).
                List<PaperImage> paperImages = new ArrayList<>();
                for (int i = 0, size = images.size(); i < size; i++) {
                    String image = images.get(i);

                    if (!ignoreFiles.contains(image)) {
                        String url = image;
                        for (int k = 0; k < keys.length; k++) {
                            if (url.equals(imgsNeedUpload.get(k))) {
                                url = keys[k];
                            }
                        }
                        paperImages.add(new PaperImage(i + 1, url));
                    }
                }

                submitOfflineDocument(courseId, paperImages, locationId, examName, questions);
            }
        });
    }

    /**
     * UserId is a string from the base class that is parsed into an int here. The document id is
     * set only when the screen was opened with a document.
     */
    private void submitOfflineDocument(int courseId, List<PaperImage> images, int locationId, String examName, List<QuestionScore> questions) {
        CreateOfflineDocumentSend body = new CreateOfflineDocumentSend();
        body.setUserId(Integer.valueOf(UserId));
        body.setCourseId(courseId);
        body.setImages(images);
        body.setLocationId(locationId);
        body.setDocumentName(examName);
        body.setQuestions(questions);
        if (document != null) {
            body.setDocumentId(document.getDocumentId());
        }

        ApiClient.createApi(ReportApi.class).createTfcOfflineDocument(this, body).subscribe(
                new ApiSubscriber<String>(true, true, this) {
                    @Override
                    protected void onSuccess(String result) {
                        // The success dialog is posted on the event bus, and the 2000 ms delay
                        // leaves it visible before RESULT_OK is set and the activity goes back.
                        EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Dialog, "提交成功", R.drawable.ic_dialog_success));
                        ActivityInputScore.this.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ActivityInputScore.this.setResult(RESULT_OK);
                                ActivityInputScore.this.onBackPressed();
                            }
                        }, 2000);
                    }
                });
    }

    /**
     * Moves input along fixed chains. In the batch panel it goes start, then end, then full score,
     * then score. In a row it goes full score, then that row's score (capped at the value just
     * typed), then the next row's full score. Nothing moves while the current text is blank, and
     * the position check applies to batch fields as well.
     */
    @Override
    public void onNext(float score) {
        TextView currentTextView = inputView.getCurrentTextView();
        String inputScore = currentTextView.getText().toString().trim();
        if (currentTextView == null || currentPosition < 0 || currentPosition > questionAdapter.getItemCount() - 1) {
            inputView.hideInput();
            return;
        }
        if (TextUtils.isEmpty(inputScore)) {
            return;
        }
        if (currentTextView.getId() == R.id.tv_batch_full_score) {
            String inputFullScore = tvBatchFullScore.getText().toString().trim();
            float inputFullScoreF = Float.valueOf(inputFullScore);
            // The batch score is capped at the batch full score that was just entered.
            inputView.showInputDetails(tvBatchScore, tvBatchScore.getText().toString().trim(), inputFullScoreF, true, null, null);
        } else if (currentTextView.getId() == R.id.tv_start_number) {
            inputView.showInput(tvEndNumber, tvEndNumber.getText().toString().trim(),
                    MAX_QUESTION_COUNT, false);
        } else if (currentTextView.getId() == R.id.tv_end_number) {
            inputView.showInputDetails(tvBatchFullScore, tvBatchFullScore.getText().toString().trim(), 99f, false, null, null);
        } else if (currentTextView.getId() == R.id.tv_score) {
            //一题输入完得分值，则跳到下一题
            if (currentPosition != questionAdapter.getItemCount() - 1) {
                TextView nextFullScore = (TextView) questionAdapter.getViewByPosition(currentPosition + 1, R.id.tv_full_score);
                TextView nextScore = (TextView) questionAdapter.getViewByPosition(currentPosition + 1, R.id.tv_score);
                // getViewByPosition returns null for a row that is not laid out, in which case
                // input is hidden instead of moving on.
                if (nextFullScore != null) {
                    showScoreInput(nextFullScore, currentPosition + 1, 100f, nextScore);
                    return;
                }
            }
            inputView.hideInput();
        } else if (currentTextView.getId() == R.id.tv_full_score) {
            //一题输入完满分值，跳到得分框
            TextView nextScore = (TextView) questionAdapter.getViewByPosition(currentPosition, R.id.tv_score);
            if (nextScore != null) {
                showScoreInput(nextScore, currentPosition, Float.valueOf(inputScore), null);
                return;
            }
            inputView.hideInput();
        }

    }

    @Override
    public void onScoreChanged(TextView tvScore) {
        switch (tvScore.getId()) {
            case R.id.tv_full_score:
            case R.id.tv_score:
                updateScoreSums();
                break;
        }
    }

    @Override
    public void onSubmit(TextView tvScore, float score) {
        // Only the question count acts on submit, and its float value is truncated to an int row
        // count.
        if (tvScore.getId() == R.id.tv_question_count) {
            adjustQuestionCount((int) score);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch event on these fields, not only a tap, reopens the input. Returning false
        // leaves the event to other handling, while the panel background returns true so touches
        // stop there.
        switch (v.getId()) {
            case R.id.tv_start_number:
                inputView.showInput(tvStartNumber, tvStartNumber.getText().toString().trim(),
                        MAX_QUESTION_COUNT, false);
                break;
            case R.id.tv_end_number:
                inputView.showInput(tvEndNumber, tvEndNumber.getText().toString().trim(),
                        MAX_QUESTION_COUNT, false);
                break;
            case R.id.tv_batch_full_score:
                inputView.showInputDetails(tvBatchFullScore, tvBatchFullScore.getText().toString().trim(), 99f, false, null, tvBatchScore);
                break;
            case R.id.tv_batch_score:
                String inputFullScore = tvBatchFullScore.getText().toString().trim();
                // As with rows, the batch score cannot be entered before a batch full score, which
                // then becomes its cap.
                if (TextUtils.isEmpty(inputFullScore)) {
                    ToastHelper.getInstance(this).show("请先输入满分");
                } else {
                    float inputFullScoreF = Float.valueOf(inputFullScore);
                    inputView.showInputDetails(tvBatchScore, tvBatchScore.getText().toString().trim(), inputFullScoreF, true, null, null);

                }
                break;
            case R.id.layout_batch_input:
                return true;
        }
        return false;
    }

    @OnClick(R.id.btn_cancel)
    public void onBtnCancelClicked() {
        tvStartNumber.setText("");
        tvEndNumber.setText("");
        tvBatchFullScore.setText("");
        tvBatchScore.setText("");
        tvErrorInfo.setText("");
        layoutBatchInput.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_confirm)
    public void onBtnConfirmClicked() {
        String startInput = tvStartNumber.getText().toString().trim();
        String endInput = tvEndNumber.getText().toString().trim();
        if (TextUtils.isEmpty(startInput) || TextUtils.isEmpty(endInput)) {
            tvErrorInfo.setText("题号框必填");
            return;
        }
        String fullScoreInput = tvBatchFullScore.getText().toString().trim();
        if (TextUtils.isEmpty(fullScoreInput)) {
            tvErrorInfo.setText("满分框必填");
            return;
        }
        int startNum = Integer.valueOf(startInput);
        int endNum = Integer.valueOf(endInput);
        int size = questionAdapter.getItemCount();
        if (startNum < 1 || endNum < 1) {
            tvErrorInfo.setText("题号不能为0");
            return;
        }
        if (endNum > size) {
            tvErrorInfo.setText("题号超出范围");
            return;
        }
        if (startNum > endNum) {
            tvErrorInfo.setText("起始题号不能大于终止题号");
            return;
        }
        float fullScore = Float.valueOf(fullScoreInput);
        if (fullScore <= 0f) {
            tvErrorInfo.setText("满分值不能为0");
            return;
        }
        tvErrorInfo.setText("");
        String batchScore = tvBatchScore.getText().toString().trim();
        // -1 means no batch score was typed, and in that case each row keeps its existing score.
        float score = -1f;
        if (!TextUtils.isEmpty(batchScore)) {
            score = Float.valueOf(batchScore);
        }
        // Numbers are 1-based and inclusive, so start 2 and end 4 update indices 1 to 3. A kept
        // score above the new full score is clamped, so an 8 under a full score of 5 becomes 5.
        for (int i = startNum - 1; i < endNum; i++) {
            QuestionScore questionScore = questionAdapter.getItem(i);
            questionScore.setFullScore(fullScore);
            if (score != -1f) {
                questionScore.setScore(score);
            }
            if (questionScore.getScore() > fullScore) {
                questionScore.setScore(fullScore);
            }
        }
        questionAdapter.notifyDataSetChanged();
        updateScoreSums();
        onBtnCancelClicked();
    }
}
