/*
 * Holds review summary knowledge items as a list of lists of IdNameModel. The getter returns the
 * stored list itself, not a copy.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class ClsReviewSummaryModel {

    private List<List<IdNameModel>> ReviewSummaryKnowledges;

    public List<List<IdNameModel>> getReviewSummaryKnowledges() {
        return ReviewSummaryKnowledges;
    }

    public void setReviewSummaryKnowledges(List<List<IdNameModel>> reviewSummaryKnowledges) {
        ReviewSummaryKnowledges = reviewSummaryKnowledges;
    }
}
