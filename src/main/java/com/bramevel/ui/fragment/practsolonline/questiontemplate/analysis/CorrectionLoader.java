/*
 * Carries the fragment, question detail, correction answers and show-answer flag.
 * FragmentCorrectionAy posts it on correctionTextView, and it hands a RenderWaiter to the
 * ExecutorManager executor, so the repeated fillAnswers attempts and sleeps happen off the UI
 * thread.
 */
package com.bramevel.ui.fragment.practsolonline.questiontemplate.analysis;

import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.util.ExecutorManager;

import java.util.List;

class CorrectionLoader implements Runnable {
    final FragmentCorrectionAy fragment;
    final boolean flag;
    final QuestionDetail detail;
    final List answers;

    CorrectionLoader(FragmentCorrectionAy correctionAy, QuestionDetail detail, List answers, boolean flag) {
        this.fragment = correctionAy;
        this.detail = detail;
        this.answers = answers;
        this.flag = flag;
    }

    @Override
    public void run() {
        ExecutorManager.getInstance().getExecutor().execute(new RenderWaiter(this));
    }
}
