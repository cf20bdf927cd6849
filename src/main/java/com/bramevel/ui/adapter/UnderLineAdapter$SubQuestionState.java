package com.bramevel.ui.adapter;

/**
 * Ordinals follow declaration order, so FOCUS is 0. Reordering the constants changes them.
 */
public enum UnderLineAdapter$SubQuestionState {
    FOCUS, DONE, NORMAL
}
