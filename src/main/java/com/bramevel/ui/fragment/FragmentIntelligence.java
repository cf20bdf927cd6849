/*
 * Shows the intelligent-practice start screen. When data arrives it plays a staged intro of rings
 * and a begin button; a click on that button plays a hide sequence, starts a cycling loading text
 * and calls toPractice. The base class drives the screen through onLoading, dismissLoading,
 * onEmpty, onHasData, resetView and the startPractice callbacks, and this class only changes views
 * in response. readyToStart gates the begin click until the intro has finished, and
 * restoreIdleState undoes the click's effects once practice starts or fails. Animation callbacks
 * null-check views because ButterKnife.reset clears them when the view is destroyed.
 */
package com.bramevel.ui.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.pluginhostcommon.student.pratice.event.ToKnowledgeEvent;
import com.bramevel.pluginhostcommon.student.pratice.fragment.FragmentIntelligenceBase;
import com.bramevel.ui.view.IntelligenceOutView;
import com.bramevel.ui.view.animation.SequenceAnimator;
import com.bramevel.util.cover.CoverViewHelper;

import de.greenrobot.event.EventBus;

public class FragmentIntelligence extends FragmentIntelligenceBase {

    /**
     * Cycled in order by animateLoadingText; the last and longest entry also sets the fixed width
     * of tvSettingQuestion in initView.
     */
    private static final String[] LOADING_TEXTS = {
            "正在出题", "正在出题.", "正在出题..", "正在出题..."
    };
    @InjectView(R.id.layout_begin)
    View layoutBegin;
    @InjectView(R.id.layout_empty)
    View layoutEmpty;
    @InjectView(R.id.btn_begin)
    TextView btnBegin;
    /**
     * True when the fragment is recreated from saved state; onLoading then skips the loading
     * dialog.
     */
    private boolean isRestored = false;

    @InjectView(R.id.iv_out)
    View ivOut;
    @InjectView(R.id.iv_bg)
    View ivBg;
    @InjectView(R.id.iv_middle)
    View ivMiddle;
    @InjectView(R.id.iv_inner)
    View ivInner;
    @InjectView(R.id.iov)
    IntelligenceOutView iov;
    @InjectView(R.id.iv_ai)
    ImageView ivAI;
    @InjectView(R.id.tv_setting_question)
    TextView tvSettingQuestion;
    private Dialog loadingDialog;

    /**
     * Both animators are built once in initView; showAnimator plays on onHasData and hideAnimator
     * on a begin click.
     */
    private SequenceAnimator showAnimator;
    private SequenceAnimator hideAnimator;
    private Animation circleAnimation;

    /**
     * Set only when the last intro unit ends and cleared by resetView; onClick ignores clicks
     * while it is false.
     */
    private boolean readyToStart = false;
    /**
     * Keeps the loading-text loop alive; resetQuestionText clears it to stop the loop.
     */
    private boolean isTyping = false;
    /**
     * Step counter of the loading text, taken modulo the number of texts.
     */
    private int dotCount = 0;

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_intelligence, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            isRestored = true;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        ButterKnife.inject(this, view);
        btnBegin.setText(R.string.go_question);

        // Sizing the view to the widest text keeps its width constant while the dots change, so
        // the centred text does not shift.
        int textWidth = (int) tvSettingQuestion.getPaint().measureText(LOADING_TEXTS[3]);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(textWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        tvSettingQuestion.setLayoutParams(layoutParams);

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading_proess, null);
        loadingDialog = new Dialog(getActivity(), R.style.CustomDialogStyle);
        loadingDialog.setContentView(contentView);
        // The loading dialog leaves the screen behind it undimmed and cannot be dismissed by
        // touching outside it.
        loadingDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        loadingDialog.setCanceledOnTouchOutside(false);

        buildShowAnimation();
        buildHideAnimation();
    }

    /**
     * Builds four units, each animating a value from 0 to 1. Unit 0 reveals the inner ring, unit 1
     * the middle ring, unit 2 the outer ring together with the begin button, and unit 3 the
     * progress view. Each unit after the first carries its own start delay.
     */
    private void buildShowAnimation() {
        SequenceAnimator.Builder builder = new SequenceAnimator.Builder();
        builder.nextUnit();
        builder.setFloatValues(0, 1);
        builder.setControlPoints(0, 0, 1, 1);
        builder.setDuration(400);

        builder.nextUnit();
        builder.setFloatValues(0, 1);
        builder.setControlPoints(0, 0, 1, 1);
        builder.setDuration(280);
        builder.setStartDelay(240);

        builder.nextUnit();
        builder.setFloatValues(0, 1);
        builder.setControlPoints(0, 0, 1, 1);
        builder.setDuration(200);
        builder.setStartDelay(160);

        builder.nextUnit();
        builder.setFloatValues(0, 1);
        builder.setControlPoints(0, 0, 1, 1);
        builder.setDuration(480);
        builder.setStartDelay(120);

        showAnimator = builder.build();
        showAnimator.setUpdateListener(new SequenceAnimator.AnimationUpdateListener() {
                    @Override
                    public void onUpdate(ValueAnimator animation, int index) {
                        float value = (Float) animation.getAnimatedValue();
                        switch (index) {
                            case 0: {
                                // Views are null after ButterKnife.reset, while the animator may
                                // still be running.
                                if (ivInner == null) {
                                    break;
                                }
                                ivInner.setScaleX(value);
                                ivInner.setScaleY(value);
                                ivInner.setAlpha(value);
                                ivInner.setVisibility(View.VISIBLE);
                                break;
                            }
                            case 1: {
                                if (ivMiddle == null) {
                                    break;
                                }
                                ivMiddle.setScaleX(value);
                                ivMiddle.setScaleY(value);
                                // The middle ring fades in from 0.1 rather than 0, so value 0.5
                                // gives alpha 0.55.
                                ivMiddle.setAlpha(0.1f + 0.9f * value);
                                ivMiddle.setVisibility(View.VISIBLE);
                                break;
                            }
                            case 2: {
                                if (ivOut != null) {
                                    ivOut.setAlpha(value);
                                    ivOut.setScaleX(value);
                                    ivOut.setScaleY(value);
                                    ivOut.setAlpha(value);
                                    ivOut.setVisibility(View.VISIBLE);
                                }
                                if (btnBegin != null) {
                                    btnBegin.setScaleX(value);
                                    btnBegin.setScaleY(value);
                                    btnBegin.setAlpha(value);
                                    btnBegin.setVisibility(View.VISIBLE);
                                }
                                break;
                            }
                            case 3: {
                                if (iov == null) {
                                    break;
                                }
                                iov.setProgress(value);
                                iov.setVisibility(View.VISIBLE);
                                break;
                            }
                        }
                    }
                });

        showAnimator.setStateListener(new SequenceAnimator.AnimationStateListener() {
            @Override
            public void onStart(Animator animation, int index) {
                if (index == 3) {
                    // 在iov做动画之前就开启无线喝圈的动画，这样看起来动画就是一起播的
                    iov.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The runnable fires 280 ms later, by which time the view may already
                            // have been reset.
                            if (iov != null) {
                                iov.startAnimation(circleAnimation);
                            }
                        }
                    }, 280);
                }
            }

            @Override
            public void onEnd(Animator animation, int index) {
                if (index == 3) {
                    // Only from this point is the begin button allowed to respond.
                    readyToStart = true;
                }
            }
        });
        // Built after the state listener is set but before start can run, so the delayed runnable
        // always finds it assigned.
        circleAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.intelligence_circle_anim);
        // A linear interpolator keeps the looping circle animation at a constant speed.
        circleAnimation.setInterpolator( new LinearInterpolator());
    }

    /**
     * Builds two 280 ms units: unit 0 grows the begin button while fading it out, and unit 1
     * scales and fades the setting-question text in.
     */
    private void buildHideAnimation() {
        SequenceAnimator.Builder builder = new SequenceAnimator.Builder();
        builder.nextUnit();
        builder.setFloatValues(0, 1);
        builder.setControlPoints(0, 0, 1, 1);
        builder.setDuration(280);

        builder.nextUnit();
        builder.setFloatValues(0, 1);
        builder.setControlPoints(0, 0, 1, 1);
        builder.setDuration(280);
        builder.setStartDelay(0);

        hideAnimator = builder.build();
        hideAnimator.setUpdateListener(new SequenceAnimator.AnimationUpdateListener() {
                    @Override
                    public void onUpdate(ValueAnimator animation, int index) {
                        float value = (Float) animation.getAnimatedValue();
                        if (index == 0) {
                            // hide the begin button
                            if (btnBegin == null) {
                                return;
                            }
                            // Value 0.5 gives scale 1.5 and alpha 0.5; at 1 the button is twice
                            // its size and fully transparent.
                            btnBegin.setScaleX(1.0f + 1.0f * value);
                            btnBegin.setScaleY(1.0f + 1.0f * value);
                            btnBegin.setAlpha(1.0f - value);
                        } else {
                            // show the setting-question text
                            if (tvSettingQuestion == null) {
                                return;
                            }
                            tvSettingQuestion.setScaleX(value);
                            tvSettingQuestion.setScaleY(value);
                            tvSettingQuestion.setAlpha(value);
                            tvSettingQuestion.setVisibility(View.VISIBLE);
                        }
                    }
                });

        hideAnimator.setStateListener(new SequenceAnimator.AnimationStateListener() {
            @Override
            public void onStart(Animator animation, int index) {

            }

            @Override
            public void onEnd(Animator animation, int index) {
                // Once the text has appeared, the loading-text loop starts if the view still
                // exists, and practice is requested either way. startPractice or
                // startPracticeFailed later restores the idle state.
                if (index == 1) {
                    if (tvSettingQuestion != null) {
                        startLoadingText();
                    }
                    toPractice();
                }
            }
        });
    }

    @OnClick(R.id.btn_begin)
    public void onClick() {
        if (!readyToStart) {
            // 处在动画阶段时点击无效
            return;
        }
        // The cover view added here and the disabled button both stay in place until
        // restoreIdleState removes the cover and re-enables the button.
        CoverViewHelper.addCoverView(getActivity());
        btnBegin.setEnabled(false);
        hideAnimator.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    protected void onLoading() {
        if (loadingDialog != null) {
            // A restored fragment shows no loading dialog, and a dialog that is already showing is
            // not shown twice.
            if (!loadingDialog.isShowing() && !isRestored) {
                loadingDialog.show();
            }
        }
    }

    @Override
    protected void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onEmpty() {
        // Hides the start area and shows the empty layout in its place.
        layoutBegin.setVisibility(View.GONE);
        ivAI.setVisibility(View.GONE);
        layoutEmpty.setVisibility(View.VISIBLE);
        ivBg.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onHasData() {
        // Repeated data callbacks do nothing while the start area is already visible, so the intro
        // plays only once until resetView hides it again.
        if (layoutBegin.getVisibility() == View.VISIBLE) {
            return;
        }
        layoutBegin.setVisibility(View.VISIBLE);
        ivAI.setVisibility(View.VISIBLE);
        layoutEmpty.setVisibility(View.GONE);

        // Every view starts invisible, with the circle loop stopped, so that showAnimator can
        // reveal each one in turn.
        iov.clearAnimation();
        iov.setVisibility(View.INVISIBLE);
        ivOut.setVisibility(View.INVISIBLE);
        ivInner.setVisibility(View.INVISIBLE);
        ivMiddle.setVisibility(View.INVISIBLE);
        btnBegin.setVisibility(View.INVISIBLE);
        ivBg.setVisibility(View.VISIBLE);

        tvSettingQuestion.setVisibility(View.INVISIBLE);

        showAnimator.start();
    }

    @Override
    public void resetView() {
        // Making layoutBegin invisible lets the next onHasData pass its guard and replay the
        // intro, and clearing readyToStart blocks clicks until that intro ends.
        readyToStart = false;
        layoutBegin.setVisibility(View.INVISIBLE);
        ivBg.setVisibility(View.INVISIBLE);
        ivAI.setVisibility(View.INVISIBLE);
        layoutEmpty.setVisibility(View.GONE);
        resetQuestionText();
    }

    private void resetQuestionText() {
        isTyping = false;
        tvSettingQuestion.setText(LOADING_TEXTS[0]);
    }

    private void restoreIdleState() {
        // Skips the view work once the fragment is no longer attached to its activity.
        if (!isAdded()) {
            return;
        }
        // bring the begin button back and hide the loading text
        btnBegin.setEnabled(true);
        // Undoes the scale and alpha that the hide animation left on the button.
        btnBegin.setVisibility(View.VISIBLE);
        btnBegin.setAlpha(1f);
        btnBegin.setScaleX(1f);
        btnBegin.setScaleY(1f);
        tvSettingQuestion.setVisibility(View.INVISIBLE);
        resetQuestionText();
        CoverViewHelper.removeCoverView(getActivity());
    }

    private void animateLoadingText() {
        if (isTyping && tvSettingQuestion != null) {
            // Each tick shows the text at dotCount % 4, so dotCount 5 shows index 1, then reposts
            // itself after 300 ms.
            tvSettingQuestion.setText(LOADING_TEXTS[dotCount % LOADING_TEXTS.length]);
            tvSettingQuestion.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A tick that was already posted when typing stopped still runs once, but the
                    // isTyping check then ends the loop.
                    dotCount++;
                    animateLoadingText();
                }
            }, 300);
        }
    }

    private void startLoadingText() {
        isTyping = true;
        // Restarting the count from 0 always begins with the plain text that has no dots.
        dotCount = 0;
        animateLoadingText();
    }

    @Override
    protected void startPractice() {
        // The base class handles the practice start first, then the screen returns to its idle
        // look.
        super.startPractice();
        restoreIdleState();
    }

    @Override
    protected void startPracticeFailed() {
        super.startPracticeFailed();
        restoreIdleState();
    }

    @OnClick(R.id.btn_go_now)
    public void goNow() {
        // Only posts a ToKnowledgeEvent on the default EventBus; its subscribers decide what
        // happens next.
        EventBus.getDefault().post(new ToKnowledgeEvent());
    }
}
