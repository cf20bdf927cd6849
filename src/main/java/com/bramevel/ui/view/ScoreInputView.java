/*
 * An on-screen keypad that edits the text of an external TextView chosen by the caller. showInput
 * or showInputDetails selects that view, makes the keypad visible in place of reverseView and
 * seeds currentInput. Each key press then edits currentInput within maxScore, and refresh writes
 * it into the selected view, an optional QuestionScore and an optional linked view before telling
 * the listener. In confirm mode the submit key hides the keypad and reports onSubmit; otherwise it
 * reports onNext. pendingText keeps the selected view's earlier text so closing or switching views
 * can put it back.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.beans.jsonsend.QuestionScore;

public class ScoreInputView extends LinearLayout {
    @InjectView(R.id.tv_point_five)
    TextView tvPointFive;
    @InjectView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * This is the caller's TextView being edited. It stays null until the first view is selected.
     */
    private TextView currentView;
    /**
     * An empty string means no value has been entered; the submit key is disabled while this is
     * empty.
     */
    private String currentInput = "";
    private ScoreInputListener listener;
    /**
     * Switches submit between confirming (hide the keypad and report onSubmit) and moving to the
     * next item (report onNext). It also chooses the submit key's label.
     */
    private boolean confirmMode;
    /**
     * Upper bound for key edits. Any candidate above it is ignored.
     */
    private float maxScore;
    private QuestionScore question;
    /**
     * A second text view that refresh lowers to the current input whenever it holds a larger
     * number.
     */
    private TextView linkedView;
    /**
     * This view takes the keypad's place: it is hidden while the keypad shows and shown again by
     * hideInput.
     */
    private View reverseView;
    /**
     * The selected view's text from before a confirm-mode showInput. A non-null value means the
     * edit has not been confirmed yet.
     */
    private String pendingText;

    public ScoreInputView(Context context) {
        super(context);
        init();
    }

    public ScoreInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScoreInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Switching to a different view first writes the saved text back into the old view, so an
     * unconfirmed edit is undone. Reselecting the same view keeps the saved text. currentView is
     * reassigned only after this restore, because the restore needs the old reference.
     */
    private void selectView(TextView view) {
        // restore the text of the previously edited view when switching to another one
        if (pendingText != null) {
            if (view != currentView) {
                currentView.setText(pendingText);
                pendingText = null;
            }
        }
        if (view != null)
            view.clearFocus();
        view.requestFocus();
        currentView = view;

        // Visibility is swapped only when the keypad is hidden, so selecting another view while
        // the keypad is open leaves reverseView untouched.
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
            if (reverseView != null)
                reverseView.setVisibility(View.GONE);
        }
    }

    /**
     * No refresh runs here, so no target view is written until a view is selected and a key is
     * pressed.
     */
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.view_score_input, this);
        ButterKnife.inject(view);
        setOrientation(VERTICAL);
    }

    /**
     * Pushes currentInput out to the submit key, the selected view, the question, the linked view
     * and the listener, in that order.
     */
    private void refresh() {
        tvSubmit.setEnabled(!TextUtils.isEmpty(currentInput));
        if (currentView != null) {
            currentView.setText(currentInput);

            if (question != null) {
                int id = currentView.getId();
                // Empty input is passed to the question as -1 rather than parsed.
                float score = TextUtils.isEmpty(currentInput) ? -1 : Float.valueOf(currentInput);
                // Besides setting the full score, this lowers the question's score when the linked
                // view shows a larger number. For example, typing full score 10 while the linked
                // view shows 12 calls setScore(10).
                if (id == R.id.tv_full_score) {
                    question.setFullScore(score);
                    if (linkedView != null && !TextUtils.isEmpty(currentInput)) {
                        String maxScore = linkedView.getText().toString();
                        if (!TextUtils.isEmpty(maxScore) && Float.valueOf(maxScore) > score) {
                            question.setScore(score);
                        }
                    }
                } else if (id == R.id.tv_score) {
                    question.setScore(score);
                }
            }

            // Applies to both ids. If the linked view shows "12" and the input is "10", the linked
            // view is rewritten to "10". An empty linked view is left alone.
            if (linkedView != null && !TextUtils.isEmpty(currentInput)) {
                String anotherMaxScoreStr = linkedView.getText().toString();
                if (!TextUtils.isEmpty(anotherMaxScoreStr)) {
                    float anotherMaxScore = Float.valueOf(anotherMaxScoreStr);
                    if (anotherMaxScore > Float.valueOf(currentInput)) {
                        linkedView.setText(currentInput);
                    }
                }
            }
            // Non-empty input clears the selected state of the edited view.
            if (!TextUtils.isEmpty(currentInput)) currentView.setSelected(false);

            // The listener receives the edited view rather than the value, so it reads the new
            // text from that view.
            if (listener != null) {
                listener.onScoreChanged(currentView);
            }
        }
    }

    public void hideInput() {
        setVisibility(View.GONE);
        if (reverseView != null)
            reverseView.setVisibility(View.VISIBLE);
    }

    /**
     * showInputDetails makes the half-point key visible; it is hidden again afterwards, so only
     * whole numbers can be typed here. The text is saved after the selection step, so the restore
     * inside selectView uses the previous view's saved text before this replaces it.
     */
    public void showInput(TextView view, String input, float maxScore, boolean confirmMode) {
        showInputDetails(view, input, maxScore, confirmMode, null, null);
        tvPointFive.setVisibility(View.GONE);
        if (confirmMode) {
            pendingText = view.getText().toString();
        }
    }

    /**
     * selectView runs first so any unconfirmed text of the previous view is restored before the
     * new state is set. The submit label is updated only when the mode actually changes.
     */
    public void showInputDetails(TextView view, String input, float maxScore, boolean confirmMode, QuestionScore question, TextView linkedTv) {
        selectView(view);
        tvPointFive.setVisibility(View.VISIBLE);
        if (this.confirmMode != confirmMode) {
            this.confirmMode = confirmMode;
            tvSubmit.setText(confirmMode ? R.string.confirm : R.string.next_item);
        }
        this.maxScore = maxScore;
        currentInput = input;
        this.question = question;
        this.linkedView = linkedTv;
        // refresh is not called here, so the selected view keeps its own text until the first key
        // press; only the submit key's enabled state is updated.
        tvSubmit.setEnabled(!TextUtils.isEmpty(input));
    }

    public TextView getCurrentTextView() {
        return currentView;
    }

    /**
     * Restores any unconfirmed text and hides the keypad. The listener is not told.
     */
    @OnClick(R.id.tv_close)
    public void onTvCloseClicked() {
        if (pendingText != null) {
            currentView.setText(pendingText);
            pendingText = null;
        }
        hideInput();
    }

    @OnClick({R.id.tv_delete, R.id.tv_zero, R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four, R.id.tv_five, R.id.tv_six, R.id.tv_seven, R.id.tv_eight, R.id.tv_nine, R.id.tv_point_five})
    public void onViewClicked(View view) {
        // Empty input is treated as "0", so the digit rules below replace it rather than append to
        // it. For example, "" then 7 gives "7".
        String text = TextUtils.isEmpty(currentInput) ? "0" : currentInput;
        switch (view.getId()) {
            // Examples: "12" becomes "1", "3.5" becomes "3", and a single character such as "4"
            // becomes "".
            case R.id.tv_delete:
                if (text.length() > 1) {
                    if (!text.contains(".5")) {
                        text = text.substring(0, text.length() - 1);
                    } else {
                        text = text.substring(0, text.length() - 2);
                        // removing the half point from "0.5" clears the input
                        if ("0".equals(text)) {
                            text = "";
                        }
                    }
                } else
                    text = "";
                break;
            // On empty input this gives "0.5". A second press changes nothing because ".5" is
            // already present.
            case R.id.tv_point_five:
                if (!text.contains(".5"))
                    text += ".5";
                break;
            // Digits are refused after ".5", and a lone "0" is replaced: "0" then 1 gives "1", and
            // "1" then 1 gives "11".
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
            // On empty input the text stays "0". That value is then accepted, except on the
            // full-score field.
            case R.id.tv_zero:
                if (!text.contains(".5") && !"0".equals(text))
                    text += 0;
                break;
        }
        // Empty text skips the bound check, since Float.valueOf cannot parse "".
        if (TextUtils.isEmpty(text))
            currentInput = "";
        else {
            // An over-limit press is ignored without a refresh. With maxScore 20, pressing 5 after
            // "2" gives "25", and currentInput stays "2".
            if (Float.valueOf(text) > maxScore)
                return;
            else {
                // The full-score field cannot be set to "0", so that press is ignored.
                if (currentView.getId() == R.id.tv_full_score && "0".equals(text))
                    return;
                currentInput = text;
            }
        }
        refresh();
    }

    public void setReverseView(View reverseView) {
        this.reverseView = reverseView;
    }

    public void setScoreSubmitListener(ScoreInputListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing while the input is empty. In confirm mode the keypad is hidden before the
     * listener runs, and pendingText is cleared so the confirmed text is not restored later.
     * onSubmit also requires a selected view.
     */
    @OnClick(R.id.tv_submit)
    public void submit() {
        if (TextUtils.isEmpty(currentInput)) return;
        if (confirmMode) {
            hideInput();
            if (pendingText != null) {
                pendingText = null;
            }
            if (listener != null && currentView != null)
                listener.onSubmit(currentView, Float.valueOf(currentInput));
        } else {
            if (listener != null) {
                listener.onNext(Float.valueOf(currentInput));
            }
        }
    }

    /**
     * onScoreChanged fires after each refresh with the edited view; onSubmit and onNext come from
     * the submit key depending on confirmMode.
     */
    public interface ScoreInputListener {
        void onScoreChanged(TextView tv);

        void onSubmit(TextView currentTv, float score);

        void onNext(float score);
    }
}
