/*
 * Responds to a tap on a blank. It sets the controller's current blank and sets up the single-line
 * input and complete button as next or done, depending on whether this is the last blank. A blank
 * that holds a picture opens handwriting; otherwise the input container is shown, prefilled with
 * the blank's text or empty.
 */
package com.bramevel.practice.blank;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.bramevel.util.KeyboardUtil;
import com.bramevel.R;
import com.bramevel.ui.view.fillinblanks.BlankDrawable;
import com.bramevel.ui.view.fillinblanks.ClickImageSpan;
import com.bramevel.ui.view.fillinblanks.ClickImgSpanTextView;

class FillBlankSpanListener implements ClickImgSpanTextView.OnSpanClickListener {

  final FillBlankController controller;

  final ClickImgSpanTextView blankView;

  final View container;

  FillBlankSpanListener(FillBlankController controller, ClickImgSpanTextView blankView, View container) {
    this.controller = controller;
    this.blankView = blankView;
    this.container = container;
  }

  @Override
  public void onSpanClick(ClickImageSpan view) {
    // 设置当前选中的空格的id
    controller.blankIndex = view.getIndex() - 1;
    controller.answerInput.setSingleLine();
    if (controller.blankIndex < controller.blankCount - 1) {
      controller.answerInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
      controller.completeButton.setText(R.string.next_question);
    } else {
      controller.answerInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
      controller.completeButton.setText(R.string.pc_complete);
    }
    // A new handler is attached on each tap, and it reads the controller's current state when the
    // key is pressed.
    controller.answerInput.setOnEditorActionListener(new EditorActionHandler(this));

    int visibility = View.GONE;

    BlankDrawable drawableSelect = blankView.getDrawableSelect();
    // A filled blank with a drawable opens handwriting and keeps the input container hidden.
    if (drawableSelect.isFilled()) {

      if (drawableSelect.getImageDrawable() != null) {
        controller.openHandwrite();
      } else {
        // Blank ids also start at 1, so one is subtracted to find the answer slot.
        controller.answerInput.setText(controller.answers[drawableSelect.getBlankId() - 1]);
        controller.answerInput.setSelection(controller.answerInput.length());
        controller.answerInput.requestFocus();
        KeyboardUtil.show(controller.answerInput);

        visibility = View.VISIBLE;
      }
    } else {
      controller.answerInput.setText("");
      controller.answerInput.requestFocus();
      KeyboardUtil.show(controller.answerInput);
      visibility = View.VISIBLE;
    }
    // The container stays hidden only on the picture path; the text paths set it visible.
    container.setVisibility(visibility);
  }
}
