package com.bramevel.ui.fragment.practsolonline.questiontemplate.analysis;

/**
 * Runs through the view's post, only after fillAnswers has succeeded.
 */
class CorrectionApplier implements Runnable {
    final RenderWaiter waiter;

    CorrectionApplier(RenderWaiter waiter) {
        this.waiter = waiter;
    }

    @Override
    public void run() {
        this.waiter.loader.fragment.correctionTextView.refreshText();
    }
}
