/*
 * Names a target page from the Page enum with an optional Bundle. The one-argument constructor
 * leaves the bundle null, so a receiver must check for null before reading from it.
 */
package com.bramevel.common.event;

import android.os.Bundle;

public class SwitchClassPage {
    private Bundle bundle;
    private Page page;

    public SwitchClassPage(Page page) {
        this.page = page;
    }

    /**
     * Stores the Bundle reference as given, so later changes to that Bundle are visible here.
     */
    public SwitchClassPage(Page page, Bundle bundle) {
        this.page = page;
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return this.bundle;
    }

    public Page getPage() {
        return this.page;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    /**
     * Pages a switch can request; any switch that handles these constants one by one needs a new
     * case when a constant is added.
     */
    public enum Page {
        INTERACTION,
        CLASS_INFO,
        CLASS_SHARE,
        ASSIGNMENT,
        HOMEWORK_LIST,
        EXAM_LIST,
        PRACTICE_CHAPTER,
        PRACTICE_KNOWLEDGE,
        PRACTICE_RECORD,
        RESULT_OVERVIEW,
        RESULT_KNOWLEDGE,
        RESULT_ABILITY,
        RESULT_METHOD,
        EVALUATION_CHAPTER,
        EVALUATION_KNOWLEDGE,
        EVALUATION_ABILITY,
        EVALUATION_METHOD,
        EVALUATION_COMPREHENSIVE,
        QUESTION_CHAPTER,
        QUESTION_KNOW,
        EXBOOK_DETAIL,
        SALE_RECORD,
        TOTAL_COMMENT
    }
}
