/*
 * A keypad-driven score entry. Each key press edits scoreText as a string, and the edit is kept
 * only if its numeric value does not exceed fullScore. Accepted edits pass through refresh, which
 * shows the text and reports the parsed value through onScoreChange; the submit key reports the
 * current value through onSubmit. Key presses build whole numbers, optionally ending in ".5".
 * Because fullScore starts at 0, setFullScore must be called before input, or every non-zero entry
 * is rejected.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.util.MathUtil;

public class ScoreBoardView extends LinearLayout {
    @InjectView(R.id.tv_value)
    TextView tvValue;
    /**
     * Key presses keep this as "0", a whole number without a leading zero, or such a number
     * followed by ".5".
     */
    private String scoreText = "0";
    /**
     * This is the upper bound checked in onViewClicked. Until setFullScore is called it is 0, and
     * then only "0" passes the check.
     */
    private int fullScore;
    private ScoreChangeListener listener;

    public ScoreBoardView(Context context) {
        super(context);
        init();
    }

    public ScoreBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScoreBoardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * inflate with this as the root attaches the layout's views as children and returns this, so
     * inject binds this view's own fields. The closing refresh shows the initial "0"; no listener
     * can be set yet, so nothing is reported.
     */
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.view_score_board, this);
        ButterKnife.inject(view);
        setOrientation(VERTICAL);
        refresh();
    }

    /**
     * The text is shown first and then parsed for the listener. Key-built text such as "12" or
     * "3.5" always parses.
     */
    private void refresh() {
        tvValue.setText(scoreText);
        if (listener != null) {
            listener.onScoreChange(Float.valueOf(scoreText));
        }
    }

    @OnClick({R.id.tv_delete, R.id.tv_full_mark, R.id.tv_zero_mark, R.id.tv_point_five, R.id.tv_zero, R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four, R.id.tv_five, R.id.tv_six, R.id.tv_seven, R.id.tv_eight, R.id.tv_nine})
    public void onViewClicked(View view) {
        String text = this.scoreText;
        // Each case builds a candidate text. An unmatched id leaves the candidate equal to the
        // current score.
        switch (view.getId()) {
            case R.id.tv_zero_mark:
                text = String.valueOf(0);
                break;
            case R.id.tv_full_mark:
                text = String.valueOf(fullScore);
                break;
            // Examples: "12.5" contains ".5", so two characters are cut, giving "12". "12" becomes
            // "1". A single character such as "7" falls back to "0".
            case R.id.tv_delete:
                if (text.length() > 1) {
                    // the half point is removed together with its "."
                    int end = text.contains(".5") ? text.length() - 2 : text.length() - 1;
                    text = text.substring(0, end);
                } else
                    text = String.valueOf(0);
                break;
            // "3" becomes "3.5" and "0" becomes "0.5". A second press does nothing because ".5" is
            // already present.
            case R.id.tv_point_five:
                if (!text.contains(".5"))
                    text += ".5";
                break;
            // Digits are refused once ".5" is present, so the half always stays last. A lone "0"
            // is replaced rather than extended, which prevents a leading zero: "0" then 1 gives
            // "1", and "1" then 1 gives "11".
            case R.id.tv_one:
                if (!text.contains(".5")) {
                    if (!"0".equals(text))
                        text += 1;
                    else
                        text = String.valueOf(1);
                }
                break;
            case R.id.tv_two:
                if (!text.contains(".5")) {
                    if (!"0".equals(text))
                        text += 2;
                    else
                        text = String.valueOf(2);
                }
                break;
            case R.id.tv_three:
                if (!text.contains(".5")) {
                    if (!"0".equals(text))
                        text += 3;
                    else
                        text = String.valueOf(3);
                }
                break;
            case R.id.tv_four:
                if (!text.contains(".5")) {
                    if (!"0".equals(text))
                        text += 4;
                    else
                        text = String.valueOf(4);
                }
                break;
            case R.id.tv_five:
                if (!text.contains(".5")) {
                    if (!"0".equals(text))
                        text += 5;
                    else
                        text = String.valueOf(5);
                }
                break;
            case R.id.tv_six:
                if (!text.contains(".5")) {
                    if (!"0".equals(text))
                        text += 6;
                    else
                        text = String.valueOf(6);
                }
                break;
            case R.id.tv_seven:
                if (!text.contains(".5")) {
                    if (!"0".equals(text))
                        text += 7;
                    else
                        text = String.valueOf(7);
                }
                break;
            case R.id.tv_eight:
                if (!text.contains(".5")) {
                    if (!"0".equals(text))
                        text += 8;
                    else
                        text = String.valueOf(8);
                }
                break;
            case R.id.tv_nine:
                if (!text.contains(".5")) {
                    if (!"0".equals(text))
                        text += 9;
                    else
                        text = String.valueOf(9);
                }
                break;
            // Zero is appended only to a non-zero whole number, so "0" stays "0" while "3" becomes
            // "30".
            case R.id.tv_zero:
                if (!text.contains(".5") && !"0".equals(text))
                    text += 0;
                break;
        }
        // A candidate above the limit is dropped whole. With fullScore 10, pressing 5 after "1"
        // gives "15"; scoreText stays "1", and neither the display nor the listener changes.
        if (Double.valueOf(text) > fullScore)
            return;
        scoreText = text;
        refresh();
    }

    public void setFullScore(int fullScore) {
        this.fullScore = fullScore;
    }

    /**
     * Negative scores are clamped to 0 before formatting. This path updates the display but does
     * not check fullScore and does not notify the listener.
     */
    public void setScore(float score) {
        scoreText = MathUtil.formatFloat(score < 0 ? 0 : score);
        tvValue.setText(scoreText);
    }

    public void setScoreSubmitListener(ScoreChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Reports the current value as a float. Nothing happens if no listener is set.
     */
    @OnClick(R.id.tv_submit)
    public void submit() {
        if (listener != null) {
            listener.onSubmit(Float.valueOf(scoreText));
        }
    }

    /**
     * onScoreChange fires on each refresh after an accepted key edit; onSubmit fires only from the
     * submit key.
     */
    public interface ScoreChangeListener {
        void onScoreChange(float score);

        void onSubmit(float score);
    }
}
