/*
 * Extends ApiResult with Trees, a list of KnowledgeTreeSectionNode roots whose counts sum over
 * their subtrees.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class KnowledgeTreeResultModel extends ApiResult {
    private List<KnowledgeTreeSectionNode> Trees;

    public List<KnowledgeTreeSectionNode> getTrees() {
        return Trees;
    }

    public void setTrees(List<KnowledgeTreeSectionNode> trees) {
        Trees = trees;
    }

}
