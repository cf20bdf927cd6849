/*
 * A BaseSectioNode whose children are ChapterSectionNodes, adding an int array NodeValue. The
 * getter returns the stored array itself, not a copy, so writes through it change the node.
 */
package com.bramevel.domain.beans.jsonreceive;

public class ChapterSectionNode extends BaseSectioNode<ChapterSectionNode> {
    private int[] NodeValue;

    public int[] getNodeValue() {
        return NodeValue;
    }

    public void setNodeValue(int[] nodeValue) {
        NodeValue = nodeValue;
    }
}
