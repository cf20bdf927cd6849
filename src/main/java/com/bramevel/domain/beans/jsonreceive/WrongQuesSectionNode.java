/*
 * Models one node of a tree of sections that hold wrong-answer question entries, and passes it
 * between Android components as a Parcelable. Each node keeps its own entries in NodeValue and its
 * subnodes in the inherited Children list. getAllQuestionId and getQuestionNum walk that tree
 * depth first, so their results cover every descendant. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them.
 */
package com.bramevel.domain.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class WrongQuesSectionNode extends BaseSectioNode<WrongQuesSectionNode> implements Parcelable

{
	private boolean isChapter = false;
	private List<QuestionIdSectionIdListForWrongQues> NodeValue;

	public WrongQuesSectionNode()
	{
	}

	/**
	 * Collects this node's entries first, then each child's entries in list order, recursing
	 * downward. A node whose lists are null or empty adds nothing, so a leaf without entries gives
	 * an empty list, never null.
	 */
	public ArrayList<QuestionIdSectionIdList> getAllQuestionId()
	{
		ArrayList<QuestionIdSectionIdList> ids = new ArrayList<QuestionIdSectionIdList>();
		if (NodeValue != null && NodeValue.size() > 0) ids.addAll(NodeValue);
		if (Children != null && Children.size() > 0)
		{
			for (WrongQuesSectionNode node : Children)
			{
				ids.addAll(node.getAllQuestionId());
			}
		}
		return ids;
	}

	public boolean getIsChapter()
	{
		return isChapter;
	}

	public List<QuestionIdSectionIdListForWrongQues> getNodeValue()
	{
		return NodeValue;
	}

	/**
	 * Counts entries the same way as getAllQuestionId but builds no list. For example, a node with
	 * 2 entries whose two children hold 1 and 3 gives 2 + 1 + 3 = 6.
	 */
	public int getQuestionNum()
	{
		int i = 0;
		if (NodeValue != null) i = NodeValue.size();
		if (Children != null && Children.size() > 0)
		{
			for (WrongQuesSectionNode child : Children)
			{
				i += child.getQuestionNum();
			}
		}
		return i;
	}

	public void setIsChapter(boolean isChapter)
	{
		this.isChapter = isChapter;
	}

	public void setNodeValue(List<QuestionIdSectionIdListForWrongQues> nodeValue)
	{
		NodeValue = nodeValue;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	private WrongQuesSectionNode(Parcel source)
	{
		NodeValue = source.createTypedArrayList(QuestionIdSectionIdListForWrongQues.CREATOR);
		NodeId = source.readInt();
		ParentNodeId = source.readInt();
		NodeName = source.readString();
		Children = (ArrayList<WrongQuesSectionNode>) source.readSerializable();
	}

	public static final Creator<WrongQuesSectionNode> CREATOR = new Creator<WrongQuesSectionNode>()
	{
		public WrongQuesSectionNode createFromParcel(Parcel source)
		{
			return new WrongQuesSectionNode(source);
		}

		public WrongQuesSectionNode[] newArray(int size)
		{
			return new WrongQuesSectionNode[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeTypedList(NodeValue);
		dest.writeInt(NodeId);
		dest.writeInt(ParentNodeId);
		dest.writeString(NodeName);
		dest.writeSerializable(Children);
	}

}
