package com.bramevel.ui.adapter;

/**
 * Holds the state of each sub-question tab of a multi-question page.
 */
public class UnderLineAdapter {

    /**
     * Ordinals follow declaration order, so FOCUS is 0. Reordering the constants changes them.
     */
    public enum SubQuestionState {
        FOCUS, DONE, NORMAL
    }
}
