/*
 * Generic tree node with an id, a parent id, a name, an OrderMeritName and a list of children
 * typed by the subclass; for ChapterSectionNode, the children are ChapterSectionNodes. equals and
 * hashCode both use NodeId alone. Two nodes with the same id but different names or children
 * therefore count as equal in sets and maps.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.ArrayList;

/**
 * Description: 节点基类.
 */
public class BaseSectioNode<T extends BaseSectioNode> {
    protected ArrayList<T> Children;
    protected String NodeName;
    protected int NodeId;
    protected int ParentNodeId;

    public String getOrderMeritName() {
        return OrderMeritName;
    }

    public void setOrderMeritName(String orderMeritName) {
        OrderMeritName = orderMeritName;
    }

    protected String OrderMeritName;

    @Override
    public boolean equals(Object another) {
        if (another == null) {
            return false;
        }
        // Any BaseSectioNode compares by id only, whatever its subclass or type parameter. Other
        // objects fall to Object's reference check, which cannot match a non-node, so the result
        // is false.
        if (another instanceof BaseSectioNode) {
            return NodeId == ((BaseSectioNode) another).getNodeId();
        } else {
            return super.equals(another);
        }
    }

    @Override
    public int hashCode() {
        return NodeId;
    }

    public ArrayList<T> getChildren() {
        return Children;
    }

    public int getNodeId() {
        return NodeId;
    }

    public String getNodeName() {
        return NodeName;
    }

    public int getParentNodeId() {
        return ParentNodeId;
    }

    public void setChildren(ArrayList<T> children) {
        Children = children;
    }

    public void setNodeId(int nodeId) {
        NodeId = nodeId;
    }

    public void setNodeName(String nodeName) {
        NodeName = nodeName;
    }

    public void setParentNodeId(int parentNodeId) {
        ParentNodeId = parentNodeId;
    }


}
