/*
 * Base fragment for one question page: it inflates a shared layout, shows the question text with
 * inline images and optional audio, and leaves the answer area to subclasses through
 * initQuestionViews and applyDoingInfo. onCreate picks the first sub-question, onCreateView binds
 * the views, numbers the page and calls the subclass, and onDestroyView dismisses the tip,
 * releases audio and clears the bindings. An image tip is built only once the view exists and the
 * page is visible, whichever happens last, and only while autoRender is set. Answer results,
 * option picks and sensitive-word lists write back into questionDetail or question.
 */
package com.bramevel.ui.fragment.practsolonline.questiontemplate.exercise;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.common.beans.jsonreceive.ExamQuestionAnswerResultModel;
import com.bramevel.common.beans.jsonreceive.SensitiveWordsReceive;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.common.beans.jsonsend.ExamQuestionDoingInfo;
import com.bramevel.common.event.QuesTionSwith;
import com.bramevel.ui.base.ViewPagerHeader;
import com.bramevel.ui.view.AudioView;
import com.bramevel.ui.view.GuideTipsPopup;
import com.bramevel.ui.view.JellyBeanFixTextView;
import com.bramevel.ui.view.OptionView;
import com.bramevel.ui.view.VerticalImageSpan;
import com.bramevel.ui.view.faimageview.TipHelper;
import com.bramevel.ui.view.quickreturn.NotifyingScrollView;
import com.bramevel.util.PicassoImageGetter;
import com.bramevel.util.QuestionTextUtils;
import com.bramevel.util.VipNotifier;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 单项选择
 */
public abstract class FragmentBaseSingle extends BasePractice implements
        OptionView.OptionSelectListener {

    /**
     * 根视图
     */
    protected View rootView;
    /**
     * 主线程的Handler
     */
    protected Handler mainHandler;
    @InjectView(R.id.scroll_view)
    protected NotifyingScrollView mNotifyingScrollView;
    /**
     * When false, initImageTask is never called; FragmentCommonSingle clears it in onCreate.
     */
    protected boolean autoRender = true;
    /**
     * 题目
     */
    @InjectView(R.id.tv_q_text)
    protected JellyBeanFixTextView tv_q_text;

    @InjectView(R.id.simple_single_content)
    protected LinearLayout choiceLayout;

    @InjectView(R.id.blank_placeholder)
    protected View blankPlaceHolder;

    @InjectView(R.id.ll_answer)
    protected LinearLayout llAnswer;
    @InjectView(R.id.ll_bottom_answer)
    LinearLayout llBottomAnswer;
    @InjectView(R.id.tv_ques_index)
    TextView tvQuesIndex;
    @InjectView(R.id.audio_view)
    AudioView audioView;
    /**
     * 题组中的第一个小题
     */
    protected com.bramevel.common.beans.jsonreceive.SubQuestion question;
    /**
     * 用来控制图片提示任务的执行
     */
    private boolean userVisible = false;
    /**
     * 控制图片提示任务的执行
     */
    private boolean viewCreated = false;

    /**
     * Replaced on each showOptions call, while the earlier instance stays inside choiceLayout.
     */
    protected OptionView optionView;

    /**
     * Tip popup built by initImageTask; onDestroyView dismisses it if it is still showing.
     */
    private GuideTipsPopup imageTask;

    public abstract void initQuestionViews();

    /**
     * Does nothing without a sub-question. The last argument is 1 for MutipleSel and
     * DoubleSelection groups and 0 for every other type, so a SingleSel question passes 0.
     */
    private void initImageTask() {
        if (question == null) {
            return;
        }
        imageTask = TipHelper.show(getActivity(), tv_q_text, mNotifyingScrollView,
                mainHandler, question.getGroupQuestionTypeEnum() == SubQuestion.GroupQuestionType.MutipleSel ||
                        question.getGroupQuestionTypeEnum() == SubQuestion.GroupQuestionType.DoubleSelection ? 1 : 0);
    }

    /**
     * Each call builds a new OptionView and appends it to choiceLayout, so two calls show two
     * option lists. The options and any earlier answer are only filled in when questionDetail has
     * at least one sub-question; otherwise an empty OptionView is added.
     */
    public void showOptions() {

        setChoiceVisible(true);
        optionView = new OptionView(application);
        optionView.setOnOptionSelect(this);
        if (questionDetail != null && questionDetail.getQuestionGroup() != null && questionDetail.getQuestionGroup().size() > 0) {
            optionView.setQuestion(question);
            if (question != null && question.getUserAnswer() != null) {
                optionView.setSelect(question.getUserAnswer());
            }
        }

        choiceLayout.addView(optionView);
    }

    /**
     * 设置题目内容
     */
    public void renderQuestion() {
        // The text goes through getDisplayContent, then QuestionTextUtils.formatContent with this
        // page's viewId, then StringUtils.toHtml, and finally Html.fromHtml with a Picasso-backed
        // image getter built for tv_q_text.
        if (questionDetail != null) {
            String qText = getDisplayContent(questionDetail.getQuestionContent());
            PicassoImageGetter getter = new PicassoImageGetter(tv_q_text,
                    getResources(), Picasso.with(getActivity()));
            tv_q_text.setGravity(Gravity.CENTER_VERTICAL);
            String html = StringUtils.toHtml(QuestionTextUtils.formatContent(qText, viewId));
            Spanned spanned = Html.fromHtml(html, getter, appContext);
            // The parsed image spans are rewritten through VerticalImageSpan before the text is
            // assigned.
            VerticalImageSpan.replaceImageSpans(spanned);
            tv_q_text.setText(spanned);
            // LinkMovementMethod makes the link spans in the question respond to taps.
            tv_q_text.setMovementMethod(LinkMovementMethod.getInstance());

            // The audio player is shown only for questions with audio and hidden for the rest.
            if (questionDetail.hasAudio()) {
                audioView.setVisibility(View.VISIBLE);
                audioView.setSource(questionDetail.getAudioUrl());
            } else {
                audioView.setVisibility(View.GONE);
            }

        }
        // The hosting activity must implement ViewPagerHeader or this cast throws
        // ClassCastException; it runs even when questionDetail is null.
        ViewPagerHeader header = (ViewPagerHeader) getActivity();
        header.getQuickHeader();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Handler on the main looper, used for posting UI work and for the delayed scroll in
        // KeyboardLayoutListener.
        mainHandler = new Handler(application.getMainLooper());

        // question is the first entry of the question group, or null when questionDetail or its
        // group is null or empty; onOptionSelected and onSensitiveWords require it to be non-null.
        question = questionDetail == null || questionDetail.getQuestionGroup() == null
                || questionDetail.getQuestionGroup().size() == 0 ? null : (com.bramevel.common.beans.jsonreceive.SubQuestion) questionDetail.getQuestionGroup()
                .get(0);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Injection must come before initQuestionViews, because subclasses read the injected views
        // there.
        rootView = inflater.inflate(R.layout.fragment_queston_single_new, null);
        ButterKnife.inject(this, rootView);
        // viewId is zero-based, so the first page shows "1.".
        tvQuesIndex.setText((viewId + 1) + ".");
        // 由子类完成初始化，如设置题目内容
        initQuestionViews();

        // The tip needs both a created view and a visible page; if the page became visible before
        // its view existed, setUserVisibleHint skipped the tip and this call builds it instead.
        if (userVisible && autoRender) {
            initImageTask();
        }
        viewCreated = true;

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The tip is dismissed before ButterKnife.reset because it was built from tv_q_text and
        // the scroll view, which reset nulls.
        if (imageTask != null && imageTask.isShowing()) {
            imageTask.dismissTips();
        }
        if (audioView != null) {
            // The player is released along with the view, whereas onPause, onHiddenChanged and
            // setUserVisibleHint only pause it.
            audioView.releasePlayer();
        }
        ButterKnife.reset(this);
        // Cleared so that a later setUserVisibleHint(true) does not build a tip for a view that no
        // longer exists.
        viewCreated = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hiding pauses playback; showing the page again does not resume it.
        if (hidden) {
            if (audioView != null) {
                audioView.pausePlayback();
            }
        }
    }

    /**
     * Hook for subclasses to replace the question markup before it is formatted; the base returns
     * it unchanged.
     */
    protected String getDisplayContent(String qText) {
        return qText;
    }

    @Override
    public void onOptionSelected(String selectcode) {
        // Stores the chosen code on the sub-question. Only SingleSel and Judge post a
        // QuesTionSwith event with this page's viewId and the question's local id, so
        // single-answer types notify on each pick while other types only record it.
        question.setUserAnswer(selectcode);
        if (question.getGroupQuestionTypeEnum() == SubQuestion.GroupQuestionType.SingleSel ||
                question.getGroupQuestionTypeEnum() == SubQuestion.GroupQuestionType.Judge) {
            EventBus.getDefault().post(new QuesTionSwith(viewId, question.getQuestionIdLocat(), 1));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (audioView != null) {
            audioView.pausePlayback();
        }
    }

    @Override
    public void onAnswerResult(ExamQuestionAnswerResultModel answerResult) {

        // A non-zero solving time from the result is extended by the milliseconds since
        // lastVisibleTime. For example, 30000 returned with 12000 ms elapsed stores 42000.
        // lastVisibleTime is then reset so the same span is not counted twice.
        if (0 != answerResult.getSovingTime()) {
            questionDetail.setSovingTime(answerResult.getSovingTime() + System.currentTimeMillis() - lastVisibleTime);
            lastVisibleTime = System.currentTimeMillis();
        }

        // An objective question that already holds a user answer keeps it, and the result's doing
        // info is ignored; subjective questions always go on.
        if (!questionDetail.getIsSubjective() && QuestionTextUtils.hasUserAnswer(questionDetail)) {
            return;
        }

        List<ExamQuestionDoingInfo> examQuestionDoingInfos = answerResult.getExamQuestionDoingInfos();
        if (examQuestionDoingInfos != null && examQuestionDoingInfos.size() > 0) {
            // Only the first doing info is applied; a null entry, an empty list or a missing list
            // leaves the question untouched.
            ExamQuestionDoingInfo doingInfo = examQuestionDoingInfos.get(0);
            if (doingInfo != null) {
                applyDoingInfo(doingInfo);
            }
        }

    }

    /**
     * Receives the first non-null doing info picked by onAnswerResult.
     */
    protected abstract void applyDoingInfo(ExamQuestionDoingInfo doingInfo);

    public void setAnswerVisible(boolean visible) {
        llAnswer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setPlaceHolderVisible(boolean visible) {
        blankPlaceHolder.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setChoiceVisible(boolean visibe) {
        choiceLayout.setVisibility(visibe ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onSensitiveWords(SensitiveWordsReceive event) {
        // An empty or missing word list leaves both answers as they are.
        if (!VipNotifier.isListNotEmpty(event.getValue())) {
            return;
        }
        String answerText = questionDetail.getSubjectiveAnswerContent();
        // Each sensitive word is replaced by as many asterisks as it has characters, so "abc"
        // becomes "***", both in the subjective answer and in the sub-question's user answer. The
        // masking is cumulative, so later words are applied to text that is already masked.
        for (String s : event.getValue()) {
            StringBuilder builder = new StringBuilder();
            int len = s.length();
            for (int i = 0; i < len; i++) {
                builder.append("*");
            }
            if (!TextUtils.isEmpty(answerText)) {
                answerText = answerText.replace(s, builder.toString());
                // questionDetail is written back after every word, so it always holds the text
                // masked so far.
                questionDetail.setSubjectiveAnswerContent(answerText);
            }
            if (!TextUtils.isEmpty(question.getUserAnswer())) {
                question.setUserAnswer(question.getUserAnswer()
                        .replace(s, builder.toString()));
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Leaving the page pauses audio; becoming visible does not restart it.
        if (!isVisibleToUser) {
            if (audioView != null) {
                audioView.pausePlayback();
            }
        }

        // userVisible is stored before the check so that onCreateView can still build the tip when
        // the view did not exist yet.
        this.userVisible = isVisibleToUser;
        if (isVisibleToUser && viewCreated && autoRender) {
            initImageTask();
        }
    }

    /**
     * Global-layout listener that infers the soft keyboard from the window's visible frame, then
     * scrolls the question so that the touched point, or the end of the content, stays in view.
     * The two-argument constructor leaves keepPosition false.
     */
    protected class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private boolean scrollToClick;
        private boolean keepPosition;
        private View anchorView;

        public KeyboardLayoutListener(boolean scrollToClick, View anchorView) {
            this.scrollToClick = scrollToClick;
            this.anchorView = anchorView;
        }

        public KeyboardLayoutListener(boolean scrollToClick, boolean keepPosition, View anchorView) {
            this.scrollToClick = scrollToClick;
            this.keepPosition = keepPosition;
            this.anchorView = anchorView;
        }

        private void scrollToFocus(final int softKeyboardHeight, final int visibleDisplayHeight) {

            // Runs 500 ms later on mainHandler, giving the layout time to settle after the
            // keyboard appears.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // The fragment's view can be destroyed within the delay; ButterKnife.reset
                    // then leaves the scroll view null and the task stops.
                    if (getOuter().mNotifyingScrollView == null) {
                        return;
                    }

                    if (scrollToClick) {
                        // A y of 0 skips scrolling.
                        int y = mNotifyingScrollView.getClickY();
                        int anchorViewHeight = anchorView != null ? anchorView.getHeight() : 0;
                        if (y != 0) {
                            // When keepPosition is true, no scroll happens.
                            if (!keepPosition) {
                                // Scrolls down by the overlap when the touch point plus the anchor
                                // height passes the visible height. With height 800, touch y 700
                                // and an anchor 150 high, distanceToBottom is -50 and the view
                                // scrolls 50 pixels.
                                int distanceToBottom = (visibleDisplayHeight - y) - anchorViewHeight;
                                if (distanceToBottom < 0) {
                                    mNotifyingScrollView.scrollBy(0, -distanceToBottom);
                                }
                            }
                        }
                    } else {
                        // Without scrollToClick, the view jumps to its bottom.
                        mNotifyingScrollView.fullScroll(View.FOCUS_DOWN);
                    }

                }
            }, 500);
        }

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            Activity activity = getActivity();

            // getActivity() is null once the fragment is detached, so nothing is measured then or
            // while the activity is finishing.
            if (activity == null || activity.isFinishing()) {
                return;
            }

            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            // To get the full height incl virtual key height
            int screenHeight = activity.getWindow().getDecorView().getRootView()
                    .getHeight();

            // r.bottom is the position above soft keypad or device button.
            // if keypad is shown, the r.bottom is smaller than that before.
            int keypadHeight = screenHeight - r.bottom;
            // The scroll view's height is the visible height that scrollToFocus compares the touch
            // y against.
            int visibleHeight = mNotifyingScrollView.getHeight();
            // A difference of 100 pixels or less does not count as a keyboard. For example, a root
            // height of 1920 and a frame bottom of 1200 give 720 and trigger a scroll. Every
            // layout pass that still sees the keyboard posts another delayed scroll.
            if (keypadHeight > 100) {
                scrollToFocus(keypadHeight, visibleHeight);
            }
        }

        /**
         * Gives the inner Runnable an explicit path to the fragment's current scroll view field.
         */
        final FragmentBaseSingle getOuter() {
            return FragmentBaseSingle.this;
        }

    }

}
