/*
 * Wraps a list of ExBookSectioNode trees, where each node carries its children inline and also
 * records ParentNodeId, NodeValue and OrderIndex as plain ints.
 */
package com.bramevel.common.beans.jsonreceive;

import java.util.List;

public class ExerciseRootsForCatalog {
	private List<ExBookSectioNode> Roots;

	public List<ExBookSectioNode> getRoots() {
		return Roots;
	}

	public void setRoots(List<ExBookSectioNode> roots) {
		Roots = roots;
	}

	public static class ExBookSectioNode {
		/**
		 * Children nests nodes of the same type to any depth; it stays null for a node whose
		 * children were never set, so code that walks the tree must check it before iterating.
		 */
		private List<ExBookSectioNode> Children;
		private int NodeId;
		private String NodeName;
		private int NodeValue;
		/**
		 * OrderIndex is only stored; nothing here sorts Children by it.
		 */
		private int OrderIndex;
		private int ParentNodeId;

		public List<ExBookSectioNode> getChildren() {
			return Children;
		}

		public int getNodeId() {
			return NodeId;
		}

		public String getNodeName() {
			return NodeName;
		}

		public int getNodeValue() {
			return NodeValue;
		}

		public int getOrderIndex() {
			return OrderIndex;
		}

		public int getParentNodeId() {
			return ParentNodeId;
		}

		public void setChildren(List<ExBookSectioNode> children) {
			Children = children;
		}

		public void setNodeId(int nodeId) {
			NodeId = nodeId;
		}

		public void setNodeName(String nodeName) {
			NodeName = nodeName;
		}

		public void setNodeValue(int nodeValue) {
			NodeValue = nodeValue;
		}

		public void setOrderIndex(int orderIndex) {
			OrderIndex = orderIndex;
		}

		public void setParentNodeId(int parentNodeId) {
			ParentNodeId = parentNodeId;
		}

	}
}
