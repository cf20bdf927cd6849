/*
 * A button with a centred label and a small RefreshView animation to its left, driven by an int
 * state: 0 idle, 1 loading, 2 complete, 3 failed. startRefresh always enters state 1, showComplete
 * and showFailed act only from state 1, and reset returns to state 0. Clicks reach the
 * OnRefreshListener only in state 0, so taps during loading or after a result are ignored until
 * reset. Text and style come from RefreshButton XML attributes, and missing texts become empty
 * strings.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.bramevel.R;
import com.bramevel.util.DisplayUtil;

/**
 * 刷新按钮
 */
public class RefreshButton extends RelativeLayout {

    private Button button;
    private TextView textView;
    private RefreshView refreshView;

    private String failText;
    private String idleText;
    private String loadingText;
    private String completeText;

    private OnRefreshListener listener;

    /**
     * Starts at 0, so the button is clickable right after construction.
     */
    private int state = 0;

    public RefreshButton(Context context) {
        this(context, null);
    }

    public RefreshButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // ta stays null for code-only construction; every init step checks for that and then keeps
        // platform defaults, such as no custom background.
        TypedArray ta = null;
        if (attrs != null) {
            ta = context.obtainStyledAttributes(attrs, R.styleable.RefreshButton);
        }
        initAttrs(context, ta);

        // Safe to recycle here, because initAttrs reads every attribute synchronously.
        if (ta != null) {
            ta.recycle();
        }
    }

    private void initButton(Context context, TypedArray ta) {
        button = new Button(context);
        button.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        if (ta != null) {
            button.setBackgroundResource(ta.getResourceId(R.styleable.RefreshButton_rbBackground,
                    R.drawable.common_button_selector_04));
        }

        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == 0 && listener != null) {
                    listener.onRefresh();
                }
            }
        });

        addView(button);
    }

    private void initRefreshView(Context context, TypedArray ta) {
        refreshView = new RefreshView(context);
        // Without attributes the spinner fills the button. A missing rbRefreshSize also yields -1,
        // the same value as MATCH_PARENT. A missing rbRefreshColor yields -1, which is opaque
        // white.
        int imgSize = RelativeLayout.LayoutParams.MATCH_PARENT;

        if (ta != null) {
            imgSize = ta.getDimensionPixelSize(R.styleable.RefreshButton_rbRefreshSize, -1);
            refreshView.setColor(ta.getColor(R.styleable.RefreshButton_rbRefreshColor, -1));
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                imgSize, imgSize);
        // RelativeLayout resolves this rule by id, so it works even though the text view was added
        // first; the text view gets that id in initTextView.
        layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.refresh_btn_text_view);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.setMargins(0, 0, DisplayUtil.dpToPx(10, getResources()), 0);
        refreshView.setLayoutParams(layoutParams);
        refreshView.setVisibility(View.GONE);

        addView(refreshView);
    }

    private void initTextView(Context context, TypedArray ta) {
        textView = new TextView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(layoutParams);
        textView.setId(R.id.refresh_btn_text_view);
        textView.setText(idleText);

        if (ta != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    ta.getDimensionPixelSize(R.styleable.RefreshButton_rbTextSize, 12));
            textView.setTextColor(ta.getColor(R.styleable.RefreshButton_rbTextColor, 0xFF000000));
        }

        addView(textView);
    }

    /**
     * Texts are read before the views are built, because initTextView shows idleText. The button
     * is added first so it draws beneath the label and spinner.
     */
    private void initAttrs(Context context, TypedArray ta) {
        if (ta != null) {
            idleText = ta.getString(R.styleable.RefreshButton_rbIdleText);
            loadingText = ta.getString(R.styleable.RefreshButton_rbLoadingText);
            completeText = ta.getString(R.styleable.RefreshButton_rbCompleteText);
            failText = ta.getString(R.styleable.RefreshButton_rbFailText);
        }

        if (null == idleText)
            idleText = "";
        if (null == loadingText)
            loadingText = "";
        if (null == completeText)
            completeText = "";
        if (null == failText)
            failText = "";

        initButton(context, ta);
        initTextView(context, ta);
        initRefreshView(context, ta);
    }

    /**
     * Ignored unless a refresh is running, so a late failure cannot replace a completed result.
     */
    public void showFailed() {
        if (state == 1) {
            state = 3;
            textView.setText(failText);
            refreshView.setVisibility(View.GONE);
        }
    }

    /**
     * With hideAll false the current label stays, for example the complete text, while the button
     * becomes clickable again.
     */
    public void reset(boolean hideAll) {
        state = 0;

        if (hideAll)
            textView.setText(idleText);

        refreshView.setVisibility(View.GONE);
    }

    public void startRefresh() {
        state = 1;
        textView.setText(loadingText);
        // Dots go back to their start corners before the view is shown, so each refresh animation
        // begins the same way.
        refreshView.resetDots();
        refreshView.setVisibility(View.VISIBLE);
        refreshView.setStart(true);
    }

    public void showComplete() {
        if (state == 1) {
            state = 2;
            textView.setText(completeText);
            refreshView.setVisibility(View.GONE);

            // TextView animate
            YoYo.AnimationComposer composer = YoYo.with(Techniques.BounceInRight);
            // Half-second bounce on the label only.
            composer.duration(500L);
            composer.playOn(textView);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Clicks are handled by the inner button, so it must be enabled and disabled along with
        // this view.
        super.setEnabled(enabled);
        button.setEnabled(enabled);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * A null argument keeps the current text. Note the parameter order idle, loading, fail,
     * complete.
     */
    public void setText(String idle, String loading, String fail, String complete) {
        idleText = idle != null ? idle : idleText;
        loadingText = loading != null ? loading : loadingText;
        completeText = complete != null ? complete : completeText;
        failText = fail != null ? fail : failText;
        textView.setText(idleText);
    }

    /**
     * Unlike setText, the order here is idle, loading, complete, fail, and null values are stored
     * as given.
     */
    public void setTxt(String idle, String loading, String complete, String fail) {

        idleText = idle;
        loadingText = loading;
        completeText = complete;
        failText = fail;
        if (textView != null) {
            textView.setText(idleText);
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
