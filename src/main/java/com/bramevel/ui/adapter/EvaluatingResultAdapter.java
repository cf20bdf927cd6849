package com.bramevel.ui.adapter;

import android.content.Context;

/**
 * The evaluation answer sheet's name for AnswerNumAdapter: correct states are its answer states,
 * subjective states its selected (neutral) states.
 */
public class EvaluatingResultAdapter extends AnswerNumAdapter {

    public EvaluatingResultAdapter(Context context, int style) {
        super(context, style);
    }

    public void setCorrectStates(boolean[] correctStates) {
        setAnswerStates(correctStates);
    }

    public void setSubjectiveStates(boolean[] subjectiveStates) {
        setSelectedStates(subjectiveStates);
    }
}
