/*
 * Extends ApiResult with Trees, a list of ChapterSectionNode roots handed in and out by reference.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class KnowQuesListResultModel extends ApiResult {

    private List<ChapterSectionNode> Trees;

    public List<ChapterSectionNode> getTrees() {
        return Trees;
    }

    public void setTrees(List<ChapterSectionNode> trees) {
        Trees = trees;
    }

}
