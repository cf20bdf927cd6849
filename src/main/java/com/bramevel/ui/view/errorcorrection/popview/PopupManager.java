/*
 * Drives the correction popups of one text view: it listens for span events, chooses the choice,
 * undo or edit popup from its state, and adds that popup to the activity's content frame at
 * margins computed from the word's position. State becomes undo for a span that already has an
 * operation, and edit through showEdit until commitEdit resets it to init. A popup is added once,
 * then moved by new layout params until something detaches it.
 */
package com.bramevel.ui.view.errorcorrection.popview;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bramevel.ui.view.errorcorrection.AnswerTagDrawable;
import com.bramevel.ui.view.errorcorrection.ErrorCorrectionTextView;
import com.bramevel.util.DisplayUtil;

public class PopupManager {

    private ErrorCorrectionTextView textView;
    private int                     anchorOffset;
    private int                     topInset;
    private EditPopup               editPopup;
    private BasePopup               undoPopup;
    private BasePopup               choicePopup;
    private BasePopup               currentPopup;
    private ViewGroup               contentParent;

    private Rect                    visibleRect = new Rect();

    private int                     state       = State.STATE_INIT;
    private int                     gap;
    private int                     sidePadding;
    private int                     bottomInset;

    public PopupManager(ErrorCorrectionTextView textView, int bottomInset) {
        this.textView = textView;
        this.anchorOffset = DisplayUtil.dpToPx(50f, textView.getResources());
        this.topInset = DisplayUtil.dpToPx(25f, textView.getResources());
        // The text view's context must be an Activity, or this cast fails.
        contentParent = (ViewGroup) ((Activity) textView.getContext()).findViewById(android.R.id.content);
        choicePopup = new ChoicePopup(textView, this);
        undoPopup = new UndoPopup(textView, this);
        editPopup = new EditPopup(textView, this);
        currentPopup = choicePopup;
        sidePadding = (int) (textView.horizontalSpacing * 2.0f);
        gap = DisplayUtil.dpToPx(10f, textView.getResources());
        this.bottomInset = bottomInset;

        textView.setOnSpanEventListener(new ErrorCorrectionTextView.OnSpanEventListener() {

            @Override
            public void onSpanDeselected() {
                commitEdit();
            }

            @Override
            public void onSpanSelected(AnswerTagDrawable answerTag) {
                // During an edit the state is kept, so selecting a span leaves the edit popup
                // showing.
                if (state != State.STATE_EDIT) {
                    updateState(answerTag);
                }
                showPopupAt(answerTag);
            }

            @Override
            public void onDismiss() {
                // The popup stays attached while hidden. The next showPopupAt therefore keeps it
                // attached and only resets its params and visibility.
                currentPopup.rootView.setVisibility(View.INVISIBLE);
            }
        });
    }

    // a span that already has an operation (type other than -1) offers undo
    private void updateState(AnswerTagDrawable drawable) {
        state = drawable.getOperateType() != -1 ? State.STATE_UNDO : State.STATE_INIT;
    }

    private void showPopupAt(AnswerTagDrawable drawable) {
        // 先用span的坐标确定pointer的位置，再确定popup的位置
        boolean needLayoutAgain = detachPopups(false);
        Point p = drawable.getWordPoint();
        p.x += gap * 2;
        p.y += sidePadding;
        // rightPosition is the x where the pointer tip should sit. bottom is the word's y shifted
        // by the view's scroll and by the offsets and insets.
        int rightPosition = p.x + gap + sidePadding;
        int bottom = p.y - textView.getViewScrollY() + textView.getHeightOffsets() - anchorOffset - bottomInset;
        textView.getGlobalVisibleRect(visibleRect);
        visibleRect.top = textView.getHeightOffsets() - topInset;
        // The popup is only placed when the word lies in the visible area, whose top is moved to
        // the height offset minus topInset. Otherwise nothing is shown, and a detached popup stays
        // detached.
        if (bottom + drawable.getTextBottom() * 2 >= visibleRect.top
                && bottom - drawable.getTextBottom() <= visibleRect.bottom) {

            int margin = 0;
            // A word at or below the visible top gets the popup above it, with the lower pointer;
            // for a word above that line, the popup goes below it.
            boolean up = bottom >= visibleRect.top;
            boolean needAnimation = false;
            selectPopup(up);
            currentPopup.rootView.setVisibility(View.VISIBLE);
            // This centres the popup on rightPosition. With sidePadding 20, rightPosition 100 and
            // width 300, the margin is -50, so it is clamped to 20 and the pointer margin becomes
            // 80.
            margin = p.x + gap + sidePadding - currentPopup.width / 2;
            if (margin < sidePadding) {
                // 弹窗左侧越界
                margin = sidePadding;
                needAnimation = true;
            }

            int maxMargin = textView.getWidth() + gap * 4 - sidePadding;
            if (margin + currentPopup.width > maxMargin) {
                // 弹窗右侧越界
                margin = maxMargin - currentPopup.width;
                needAnimation = true;
            }
            currentPopup.setPointerMargin(rightPosition - margin);
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // The top margin sits a quarter of the text bottom above bottom. When the popup goes
            // above the word, it also moves up by the popup height plus one text bottom.
            params.setMargins(margin, (int) (bottom - drawable.getTextBottom() * 0.25f - (up ? drawable.getTextBottom() + currentPopup.height : 0)), 0, 0);
            currentPopup.rootView.setLayoutParams(params);
            if (needLayoutAgain) {
                // When clamped, the view is added hidden with plain params. 100 ms later it takes
                // the computed params and is shown.
                if (needAnimation) {
                    currentPopup.rootView.setVisibility(View.INVISIBLE);
                    currentPopup.rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    currentPopup.rootView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            currentPopup.rootView.setLayoutParams(params);
                            currentPopup.rootView.requestLayout();
                            currentPopup.rootView.setVisibility(View.VISIBLE);
                        }
                    }, 100);
                }
                contentParent.addView(currentPopup.rootView);
            }
        }
    }

    private void selectPopup(boolean up) {
        switch (state) {
            case State.STATE_INIT:
                currentPopup = choicePopup;
                break;
            case State.STATE_EDIT:
                currentPopup = editPopup;
                break;
            case State.STATE_UNDO:
                currentPopup = undoPopup;
                break;
            default:
                break;
        }
        currentPopup.setPointerSide(up);
    }

    // force : 如果真正要变位置， 就要强制消失
    boolean detachPopups(boolean force) {
        // Returns false with no change when unforced and the current popup is attached. Otherwise
        // it removes all three popups and returns true, so showPopupAt adds the right one.
        if (!force && currentPopup.rootView.getParent() != null) {
            // 如果没要变位置，不强制消失，那就什么也别干
            return false;
        }
        if (choicePopup.rootView.getParent() != null) {
            ((ViewGroup) choicePopup.rootView.getParent()).removeView(choicePopup.rootView);
        }
        if (editPopup.rootView.getParent() != null) {
            ((ViewGroup) editPopup.rootView.getParent()).removeView(editPopup.rootView);
        }
        if (undoPopup.rootView.getParent() != null) {
            ((ViewGroup) undoPopup.rootView.getParent()).removeView(undoPopup.rootView);
        }
        // 不管之前是什么情况，需要force或者本身不在最外层才需要再次setLayoutParams
        return true;
    }

    void commitEdit() {
        // Only an edit in progress is written. A blank trimmed text stores -1, the value undo uses
        // and updateState reads as no operation; any other text is stored with type 100.
        if (currentPopup instanceof EditPopup && state == State.STATE_EDIT) {
            String content = editPopup.getContent().trim();
            if (TextUtils.isEmpty(content)) {
                textView.setSelectCorrectType(-1, "");
            } else {
                textView.setSelectCorrectType(100, content);
            }
            state = State.STATE_INIT;
            editPopup.setContent("");
            editPopup.hideKeyboard();
        }
        // Popups are detached in every case, so deselecting a span closes a choice or undo popup
        // too.
        detachPopups(true);
    }

    void showEdit(AnswerTagDrawable drawableSelect, String title) {
        // The state must be set before showPopupAt so that selectPopup picks the edit popup.
        state = State.STATE_EDIT;
        editPopup.setTitle(title);
        editPopup.showKeyboard();
        showPopupAt(drawableSelect);
    }

    private static class State {
        static final int STATE_INIT = 0, STATE_EDIT = 1, STATE_UNDO = 2;
    }

}
