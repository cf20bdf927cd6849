/*
 * A tree node built on BaseSectioNode<SectionNode> that adds only a chapter flag, which is false
 * unless setIsChapter is called. The constructor stores the given name through setNodeName after
 * the base constructor has run.
 */
package com.bramevel.domain.beans.jsonreceive;

/**
 * 
 * 章节树
 * 
 */
public class SectionNode extends BaseSectioNode<SectionNode> {

	private boolean isChapter = false;

	public SectionNode(String name) {
		super();
		this.setNodeName(name);
	}

	public boolean getIsChapter() {
		return isChapter;
	}

	public void setIsChapter(boolean isChapter) {
		this.isChapter = isChapter;
	}

}
