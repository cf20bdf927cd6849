/*
 * Models an exercise-book section tree: ExerciseRoots holds the top-level ExBookSectioNode list,
 * and each node holds its ordered children and a NodeValueBean with its counts and question ids.
 * Three recursive methods walk a node's subtree depth-first, summing DoneTotalCount or TotalCount
 * or gathering QuestionIds. copyWithOutChildren makes a single-node copy that these walks treat as
 * a leaf. Every node in a walked subtree must have a non-null NodeValue.
 */
package com.bramevel.domain.beans.jsonreceive;

import com.bramevel.util.MathUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 离线练习册节点数据
 */
public class ExerciseRoots {

    private List<ExBookSectioNode> Roots;

    public List<ExBookSectioNode> getRoots() {
        return Roots;
    }

    public void setRoots(List<ExBookSectioNode> Roots) {
        this.Roots = Roots;
    }

    public static class ExBookSectioNode {

        /**
         * A null Children list marks a leaf; the recursive methods skip it rather than failing.
         */
        private List<ExBookSectioNode> Children;
        private int NodeId;
        private String NodeName;
        private NodeValueBean NodeValue;
        private int OrderIndex;
        /**
         * ParentNodeId and OrderIndex are stored as given; the walks follow only Children, not
         * these values.
         */
        private int ParentNodeId;

        public ExBookSectioNode copyWithOutChildren(){
            // Copies every field except Children, so the copy is a leaf; NodeValue is the same
            // object as the original's, so changing its counts through the copy changes the
            // original too.
            ExBookSectioNode temp = new ExBookSectioNode();
            temp.setNodeId(NodeId);
            temp.setNodeName(NodeName);
            temp.setNodeValue(NodeValue);
            temp.setOrderIndex(OrderIndex);
            temp.setParentNodeId(ParentNodeId);
            return temp;
        }

        public List<ExBookSectioNode> getChildren() {
            return Children;
        }

        /**
         * 递归获取本节点及所有子节点下的已做题数
         */
        public int getDoneTotalCountRecursion() {
            // Reads the nested class's private field directly, which Java allows inside one
            // top-level class; a null NodeValue throws NullPointerException here.
            int result = this.NodeValue.DoneTotalCount;
            if (this.Children != null) {
                // For a node with DoneTotalCount 3 and two leaf children with 2 and 4, the result
                // is 3 + 2 + 4 = 9; each level adds one stack frame, and a node reachable from its
                // own Children would recurse without end.
                for (ExBookSectioNode rootNode : Children) {
                    result += rootNode.getDoneTotalCountRecursion();
                }
            }
            return result;
        }

        public int getNodeId() {
            return NodeId;
        }

        public String getNodeName() {
            return NodeName;
        }

        public NodeValueBean getNodeValue() {
            return NodeValue;
        }

        public int getOrderIndex() {
            return OrderIndex;
        }

        public int getParentNodeId() {
            return ParentNodeId;
        }

        /**
         * 递归获取本节点及所有子节点下的试题id数据
         */
        public int[] getQuestionIdRecursion() {
            // Takes a copy of this node's own QuestionIds, or an empty array when they are null,
            // so a leaf returns an array distinct from the NodeValue's own that callers can change
            // without touching the node.
            int[] result = this.NodeValue.getQuestionIds() == null ? new int[]{} : Arrays.copyOf(this.NodeValue.getQuestionIds(), this.NodeValue.getQuestionIds().length);
            if (this.Children != null) {
                for (ExBookSectioNode rootNode : Children) {
                    // Passes the ids gathered so far first and the child's subtree ids second, in
                    // Children order; this method removes no repeated ids.
                    result = MathUtil.concatArrays(result, rootNode.getQuestionIdRecursion());
                }
            }
            return result;
        }

        /**
         * 递归获取本节点及所有子节点下的总题数
         */
        public int getTotalCountRecursion() {
            // Same walk as getDoneTotalCountRecursion over TotalCount: a node with 10 and leaf
            // children with 5 and 5 yields 20, and the same non-null NodeValue rule applies.
            int result = this.NodeValue.TotalCount;
            if (this.Children != null) {
                for (ExBookSectioNode rootNode : Children) {
                    result += rootNode.getTotalCountRecursion();
                }
            }
            return result;
        }

        public void setChildren(List<ExBookSectioNode> Children) {
            this.Children = Children;
        }

        public void setNodeId(int NodeId) {
            this.NodeId = NodeId;
        }

        public void setNodeName(String NodeName) {
            this.NodeName = NodeName;
        }

        public void setNodeValue(NodeValueBean NodeValue) {
            this.NodeValue = NodeValue;
        }

        public void setOrderIndex(int OrderIndex) {
            this.OrderIndex = OrderIndex;
        }

        public void setParentNodeId(int ParentNodeId) {
            this.ParentNodeId = ParentNodeId;
        }

        public static class NodeValueBean {

            private int ChapterId;
            private String ChapterName;
            private int DoneTotalCount;
            private boolean IsSubmit;
            /**
             * Kept apart from QuestionIds; only QuestionIds feed getQuestionIdRecursion.
             */
            private int[] OnLineQuestionIds;
            private int QuestionId;// 试题id
            private int[] QuestionIds;
            private int TotalCount;

            public int getChapterId() {
                return ChapterId;
            }

            public String getChapterName() {
                return ChapterName;
            }

            public int getDoneTotalCount() {
                return DoneTotalCount;
            }

            public int[] getOnLineQuestionIds() {
                return OnLineQuestionIds;
            }

            public int getQuestionId() {
                return QuestionId;
            }

            public int[] getQuestionIds() {
                return QuestionIds;
            }

            public int getTotalCount() {
                return TotalCount;
            }

            public boolean isIsSubmit() {
                return IsSubmit;
            }

            public void setChapterId(int ChapterId) {
                this.ChapterId = ChapterId;
            }

            public void setChapterName(String ChapterName) {
                this.ChapterName = ChapterName;
            }

            public void setDoneTotalCount(int DoneTotalCount) {
                this.DoneTotalCount = DoneTotalCount;
            }

            public void setIsSubmit(boolean IsSubmit) {
                this.IsSubmit = IsSubmit;
            }

            public void setOnLineQuestionIds(int[] OnLineQuestionIds) {
                this.OnLineQuestionIds = OnLineQuestionIds;
            }

            public void setQuestionId(int QuestionId) {
                this.QuestionId = QuestionId;
            }

            public void setQuestionIds(int[] QuestionIds) {
                this.QuestionIds = QuestionIds;
            }

            public void setTotalCount(int TotalCount) {
                this.TotalCount = TotalCount;
            }
        }
    }
}
