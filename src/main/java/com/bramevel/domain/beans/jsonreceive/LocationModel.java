/*
 * Holds a tree of nodes on top of ApiResult: Value is the list of top-level nodes, and each Node
 * can hold child nodes of its own type, so the structure can nest to any depth. Each node also
 * records its parent's id, which gives a second way to link nodes besides the Children lists.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class LocationModel extends ApiResult {
    private List<Node> Value;

    public List<Node> getValue() {
        return Value;
    }

    public void setValue(List<Node> Value) {
        this.Value = Value;
    }

    public static class Node {
        /**
         * Null until set, and possibly empty for a leaf, so code walking the tree should check
         * both before recursing.
         */
        private List<Node> Children;
        private int NodeId;
        private String NodeName;
        /**
         * Typed as Object, so a caller has to check the runtime type before casting.
         */
        private Object NodeValue;
        private int ParentNodeId;

        public List<Node> getChildren() {
            return Children;
        }

        public int getNodeId() {
            return NodeId;
        }

        public String getNodeName() {
            return NodeName;
        }

        public Object getNodeValue() {
            return NodeValue;
        }

        public int getParentNodeId() {
            return ParentNodeId;
        }

        public void setChildren(List<Node> Children) {
            this.Children = Children;
        }

        public void setNodeId(int NodeId) {
            this.NodeId = NodeId;
        }

        public void setNodeName(String NodeName) {
            this.NodeName = NodeName;
        }

        public void setNodeValue(Object NodeValue) {
            this.NodeValue = NodeValue;
        }

        public void setParentNodeId(int ParentNodeId) {
            this.ParentNodeId = ParentNodeId;
        }
    }
}
