/*
 * Shows an error-correction question: the statement goes into an inflated ErrorCorrectionTextView,
 * where the student marks errors, and a title tells how many errors there are. Edits come back
 * through onAnswerChanged, which stores them in the question as JSON. A saved doing info goes the
 * other way: it is parsed and fed to the text view from a worker thread once the view accepts it.
 * While visible, the fragment listens to the activity's ViewPager to close the view's popup during
 * swipes and to notify the view when its page settles.
 */
package com.bramevel.ui.fragment.practsolonline.questiontemplate.exercise;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.bramevel.R;
import com.bramevel.common.beans.jsonsend.CorrectionAnswer;
import com.bramevel.common.beans.jsonsend.ExamQuestionDoingInfo;
import com.bramevel.common.event.ShowDraft;
import com.bramevel.color.StringUtils;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.base.ViewPagerHeader;
import com.bramevel.ui.view.errorcorrection.ErrorCorrectionTextView;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.ExecutorManager;

import java.util.List;

/**
 * 错误订正
 */
public class FragmentCorrection extends FragmentBaseSingle implements ErrorCorrectionTextView.OnAnswerListener, ViewPager.OnPageChangeListener {

    @InjectView(R.id.vs_err_correct_textview)
    ViewStub vsErrCorrectView;
    @InjectView(R.id.tv_err_title)
    TextView tvErrTitle;
    @InjectView(R.id.ll_err_title)
    View llErrTitle;
    @InjectView(R.id.tv_err_index)
    TextView tvErrIndex;

    private static final String TAG = "FragmentCorrection";
    private ErrorCorrectionTextView correctionTextView;
    /**
     * Number of errors the question has, read from the detail in initQuestionViews and used in the
     * title and the limit dialog.
     */
    private int answerCount;

    @Override
    public void onAnswerChanged() {
        // Nothing is stored until the view reports an edit.
        if (!correctionTextView.isEdited()) {
            return;
        }
        List<CorrectionAnswer> answers = correctionTextView.getAnswer();
        // A non-empty list is stored as its Gson JSON array; an empty list stores an empty string
        // rather than '[]'.
        if (answers.size() > 0) {
            Gson gson = new Gson();
            question.setUserAnswer(gson.toJson(answers));
        } else {
            question.setUserAnswer("");
        }
    }

    @Override
    protected void applyDoingInfo(ExamQuestionDoingInfo info) {
        if (!TextUtils.isEmpty(info.getStudentAnswer()) && TextUtils.isEmpty(question.getUserAnswer())) {
            question.setUserAnswer(info.getStudentAnswer());
        }
        // The answer the question keeps is shown. An empty one yields null corrections, which are
        // still passed on to applyCorrections.
        List<CorrectionAnswer> corrections = !TextUtils.isEmpty(question.getUserAnswer()) ? CorrectionAnswer.castAnswers(question
                .getUserAnswer(), new Gson()) : null;
        applyCorrections(corrections);
    }

    /**
     * The first post defers the work until after the view's queued UI work. A worker thread then
     * retries applyAnswers every 100 ms until it returns true or the fragment is detached, and
     * refreshText runs back on the UI thread.
     */
    private void applyCorrections(final List<CorrectionAnswer> corrections) {
        correctionTextView.post(new Runnable() {
            @Override
            public void run() {
                ExecutorManager.getInstance().getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may have been detached between the post and the start of
                        // this task.
                        if (!isAdded()) {
                            return;
                        }
                        // retry while attached until the text view is ready to take the answers
                        while (isAdded() && !correctionTextView.applyAnswers(corrections)) {
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                                // An interrupt is only logged, and the loop keeps retrying while
                                // the fragment is attached.
                                Log.e(TAG, e.toString());
                            }
                        }
                        if (isAdded()) {
                            // refreshText touches the view, so it is posted back to the UI thread,
                            // and only while the fragment is still attached.
                            correctionTextView.post(new Runnable() {
                                @Override
                                public void run() {
                                    correctionTextView.refreshText();
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onAnswerLimitReached(int max) {
        correctionTextView.deselectAnswer();
        String answer = "" + answerCount;
        String tip = "本题最多只有" + answer + "处错误";
        SpannableStringBuilder sp = new SpannableStringBuilder(tip);
        int color = getResources().getColor(R.color.main_color_04);
        sp.setSpan(new ForegroundColorSpan(color), 6, 6 + answer.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(getActivity());
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setSpannableMessage(sp);
        builder.setTitleRes(R.string.tip);

        CommonDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void initQuestionViews() {
        registerPageListener();
        llErrTitle.setVisibility(View.VISIBLE);
        tvQuesIndex.setVisibility(View.INVISIBLE);
        // The visible index is one-based: viewId 0 shows '1.'.
        tvErrIndex.setText((viewId + 1) + ".");
        answerCount = questionDetail.getAnswerCount();

        String answer = "" + answerCount;
        // The title reads 'this question has N errors, please answer:'. N starts after a
        // three-character prefix, so the color span runs from 3 to 3 plus the digit count.
        String tip = "本题共" + answer + "处错误，请作答：";
        SpannableStringBuilder sp = new SpannableStringBuilder(tip);
        int color = getResources().getColor(R.color.main_color_04);
        sp.setSpan(new ForegroundColorSpan(color), 3, 3 + answer.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        tvErrTitle.setText(sp);

        mNotifyingScrollView.setOverScrollEnabled(false);

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(true, true, llBottomAnswer));
        tv_q_text.setVisibility(View.GONE);
        correctionTextView = (ErrorCorrectionTextView) vsErrCorrectView.inflate();
        // Side padding is zero when the activity's isShowPadding is set; otherwise it is 22 dp
        // converted to pixels.
        correctionTextView.setHorizontalPadding(((BaseFragmentActivity) getActivity()).isShowPadding ? 0 : DisplayUtil.dpToPx(22.0F, getResources()));
        correctionTextView.setAnswerCount(answerCount);
        // The height offset is 90 dp in pixels plus the question_content_start dimension.
        int offsets = DisplayUtil.dpToPx(90.0F, getResources()) + getResources().getDimensionPixelOffset(R.dimen.question_content_start);
        correctionTextView.setHeightOffsets(offsets);
        correctionTextView.setNotifyingScrollView(mNotifyingScrollView);
        correctionTextView.setOnAnswerListener(this);
        // The title's left and right padding each grow by twice the view's horizontalSpacing,
        // truncated to int.
        tvErrTitle.setPadding(tvErrTitle.getPaddingLeft() + (int) correctionTextView.horizontalSpacing * 2, tvErrTitle.getPaddingTop(), tvErrTitle
                .getPaddingRight() + (int) correctionTextView.horizontalSpacing * 2, tvErrTitle.getPaddingBottom());

        // Rendering runs last, after the text view is inflated and configured.
        renderQuestion();
    }

    @Override
    public void renderQuestion() {
        String statement = questionDetail.getQuestionContent();
        statement = StringUtils.formatHtml(statement);
        // Any whitespace after a closing span tag becomes exactly one space, so '</span>word' and
        // '</span>' followed by a newline and spaces both become '</span> word' before HTML
        // parsing.
        Spanned spanned = Html.fromHtml(statement.replaceAll("</span>\\s*", "</span> "));
        correctionTextView.setCorrectionText(spanned);
        if (questionDetail.hasAudio()) {
            audioView.setVisibility(View.VISIBLE);
            audioView.setSource(questionDetail.getAudioUrl());
        } else {
            audioView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // autoRender is off, so rendering happens in initQuestionViews once correctionTextView exists.
        autoRender = false;
    }

    public void onEventMainThread(ShowDraft e) {
        // Only the visible page with an inflated text view closes its popup when the draft is
        // shown.
        if (isAdded() && getUserVisibleHint() && correctionTextView != null) {
            correctionTextView.dismissPopup();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Listener changes need the host activity, so nothing is done while the fragment is not
        // added.
        if (!isAdded()) {
            return;
        }
        if (isVisibleToUser) {
            registerPageListener();
        } else {
            // When the page becomes hidden, the popup is closed and the fragment stops listening
            // to page changes; when it becomes visible, it listens again.
            if (correctionTextView != null) {
                correctionTextView.dismissPopup();
            }
            unregisterPageListener();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (!getUserVisibleHint()) {
            return;
        }
        // ViewPager reports the left page of a swipe as position, so a swipe that touches this
        // page reports viewId - 1 or viewId. viewId + 1 is also accepted, and every other position
        // is ignored.
        if (position != viewId && position != viewId - 1 && position != viewId + 1) {
            return;
        }
        // While the pager is mid-scroll the popup is closed. Once the offset is zero and this page
        // is the one shown, the view is told it is selected.
        if (positionOffsetPixels != 0) {
            if (correctionTextView != null) {
                correctionTextView.dismissPopup();
            }
        } else if (position == viewId && correctionTextView != null) {
            correctionTextView.notifySelected();
        }
    }

    /**
     * Required by the listener interface; this fragment acts only in onPageScrolled.
     */
    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void registerPageListener() {
        // The cast requires the host activity to implement ViewPagerHeader, and a null pager means
        // no listener is added.
        ViewPager pager = ((ViewPagerHeader) getActivity()).getViewPager();
        if (pager != null) {
            pager.addOnPageChangeListener(this);
        }
    }

    private void unregisterPageListener() {
        ViewPager pager = ((ViewPagerHeader) getActivity()).getViewPager();
        if (pager != null) {
            pager.removeOnPageChangeListener(this);
        }
    }
}
