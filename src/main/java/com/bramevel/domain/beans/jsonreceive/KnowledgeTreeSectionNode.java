/*
 * A tree node that adds an int NodeValue and a cached subtree total to the base section node.
 */
package com.bramevel.domain.beans.jsonreceive;

public class KnowledgeTreeSectionNode extends BaseSectioNode<KnowledgeTreeSectionNode> {
    private int NodeValue;
    private int totalCount = -1;
    /**
     * Sums NodeValue over this node and all its descendants, recursing through the inherited
     * Children. The result is stored in totalCount, where -1 means not yet computed, and later
     * calls return the stored value. Example: a node of value 3 with two leaf children of value 2
     * gives 7.
     */
    public int getNodeCount() {
        if (totalCount >= 0) {
            return totalCount;
        }
        totalCount = NodeValue;
        if (Children != null) {
            for (KnowledgeTreeSectionNode child : Children) {
                totalCount += child.getNodeCount();
            }
        }
        return totalCount;
    }
    public int getNodeValue() {
        return NodeValue;
    }

    public void setNodeValue(int nodeValue) {
        NodeValue = nodeValue;
    }
}
