/*
 * Extends ApiResult with the section tree list and the id of the last exercised node. Both fields
 * are public and also exposed through accessors, so either path reads and writes the same values.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class SectionListResultModel extends ApiResult {
	/**
	 * 最后一次练习的节点Id
	 */
	public int LastExercisePositionId;
	/**
	 * 树节点集合
	 */
	public List<SectionNode> Trees;

	public int getLastExercisePositionId() {
		return LastExercisePositionId;
	}

	public List<SectionNode> getTrees() {
		return Trees;
	}

	public void setLastExercisePositionId(int lastExercisePositionId) {
		LastExercisePositionId = lastExercisePositionId;
	}

	public void setTrees(List<SectionNode> trees) {
		Trees = trees;
	}

}
