package com.bramevel.ui.fragment.practsolonline.questiontemplate.analysis;

import android.util.Log;

/**
 * Runs on an executor thread, polling fillAnswers every 100 ms until it returns true, then posts
 * refreshText back to the view.
 */
class RenderWaiter implements Runnable {
    final CorrectionLoader loader;

    RenderWaiter(CorrectionLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        if (!this.loader.fragment.isAdded()) {
            return;
        }

        // retry until the view accepts the answers
        while (true) {
            if (this.loader.fragment.correctionTextView.fillAnswers(this.loader.detail, this.loader.answers, this.loader.flag)) {
                break;
            }

            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                Log.e("FragmentCorrectionAy", e.toString());
            }
        }

        // Checked again because the fragment may have been detached while polling.
        if (this.loader.fragment.isAdded()) {
            this.loader.fragment.correctionTextView.post(new CorrectionApplier(this));
        }

    }
}
