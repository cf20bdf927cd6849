/*
 * Shows one score marker as a sign and a number, with plus, minus and close controls. It starts
 * with the config_mark_gap value and shows "-" when config_click_type is 3, otherwise "+". Plus
 * and minus each propose a step of one and apply it only if the listener's onScoreChanging allows
 * it. Close, or reaching exactly zero, reports the current value through onMarkRemoved and leaves
 * removing the view to the listener.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.util.MathUtil;
import com.bramevel.util.SpUtil;

public class ClickMarkView extends RelativeLayout {

    @InjectView(R.id.tv_symbol)
    TextView tvSymbol;
    @InjectView(R.id.tv_number)
    TextView tvNumber;
    @InjectView(R.id.layout_score)
    LinearLayout layoutScore;
    @InjectView(R.id.layout_ctrl)
    LinearLayout layoutCtrl;
    @InjectView(R.id.tv_plus)
    TextView tvPlus;
    @InjectView(R.id.tv_minus)
    TextView tvMinus;
    @InjectView(R.id.iv_close)
    ImageView ivClose;

    private ClickMarkListener clickMarkListener;

    /**
     * This marker's own value. It starts at the configured gap, which defaults to 1.0.
     */
    private float score;

    public ClickMarkView(Context context) {
        super(context);
        initView();
    }

    public ClickMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ClickMarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_click_mark, this);
        // inflate with this as root returns this, so the injection binds into this view.
        ButterKnife.inject(view);
        float defaultValue = SpUtil.getFloatPref(getContext(), "config_mark_gap", 1.0F);
        score = defaultValue;
        tvNumber.setText(MathUtil.formatFloat(score));

        int clickType = SpUtil.getIntPref(getContext(), "config_click_type");
        tvSymbol.setText(clickType == 3 ? "-" : "+");

    }

    @OnClick(R.id.tv_plus)
    public void onTvPlusClicked() {
        //判断下一步能否继续。最高分问题。通知外界
        //加、减事件不直接处理，根据外界状态决定

        //1、下一步的score
        float testScore = score + 1;

        //2、是否继续
        boolean go = true;
        if (clickMarkListener != null) {
            // The delta passed is always +1. With no listener set, the step is always applied.
            go=clickMarkListener.onScoreChanging(this,testScore-score);
        }

        //3、最终处理
        if (go) {
            score = testScore;
            tvNumber.setText(MathUtil.formatFloat(score));
        }
    }

    @OnClick(R.id.tv_minus)
    public void onTvMinusClicked() {

        // A fractional value between 0 and 1 can't take a full step down without going below zero,
        // so minus asks for removal instead. With a gap of 0.5, one minus tap removes the marker.
        if (score<1&&score>0){
            onIvCloseClicked();
            return;
        }

        //判断下一步能否继续。最高分问题。通知外界
        //加、减事件不直接处理，根据外界状态决定

        //1、下一步的score
        float testScore = score - 1;

        //2、是否继续
        boolean go = true;
        if (clickMarkListener != null) {
            // The delta here is always -1. The listener may refuse it, for example when the total
            // would drop below 0.
            go=clickMarkListener.onScoreChanging(this,testScore-score);
        }

        //3、最终处理
        if (go) {
            score = testScore;
            // For example, a value of 1 goes to 0 here. The listener has already taken the -1
            // through onScoreChanging, so the removal reports 0 and the total does not change
            // again.
            if (score == 0) {
                onIvCloseClicked();
            } else {
                tvNumber.setText(MathUtil.formatFloat(score));
            }
        }

    }

    @OnClick(R.id.iv_close)
    public void onIvCloseClicked() {
        // Only notifies the listener. The view stays on screen unless the listener removes it.
        if (clickMarkListener != null) {
            clickMarkListener.onMarkRemoved(this, score);
        }
    }

    public void setMaxScore(float maxScore) {
    }

    public void setiClickMark(ClickMarkListener iClickMark) {
        this.clickMarkListener = iClickMark;
    }

    public interface ClickMarkListener {
        /**
         * 外界处理view移除的方法
         */
        void onMarkRemoved(ClickMarkView v, float mark);
        /**
         * Returns whether the marker may apply the step given as mark.
         */
        boolean onScoreChanging(ClickMarkView v, float mark);
    }
}
