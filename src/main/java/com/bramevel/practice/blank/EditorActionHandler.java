/*
 * Handles the keyboard action key on the blank's answer field like the complete button: the typed
 * text is stored in the current blank, and unless it is the last blank the view scrolls to the
 * next one.
 */
package com.bramevel.practice.blank;

import android.view.KeyEvent;
import android.widget.TextView;

class EditorActionHandler implements TextView.OnEditorActionListener {

  final FillBlankSpanListener spanListener;

  EditorActionHandler(FillBlankSpanListener spanListener) {
    this.spanListener = spanListener;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    spanListener.controller.fillAnswer(spanListener.controller.answerInput.getText().toString());
    if (spanListener.controller.blankIndex < spanListener.controller.blankCount - 1) {
      spanListener.blankView.scrollToBlank(spanListener.controller.blankIndex + 1);
    }
    // Returning false reports the action as not consumed, so the editor's default handling still
    // runs.
    return false;
  }
}
