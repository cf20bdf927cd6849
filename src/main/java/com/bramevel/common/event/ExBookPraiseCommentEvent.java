/*
 * Event naming an exercise book by id and what happened to it, Type being BUYSUCCESS (0), PRAISE
 * (1) or COMMENT (2), with an optional Level.
 */
package com.bramevel.common.event;

/**
 * 点赞，评论修改事件
 */
public class ExBookPraiseCommentEvent {
	//购买成功
	public static final int BUYSUCCESS = 0;
	//点赞
	public static final int PRAISE = 1;
	//评论
	public static final int COMMENT = 2;
	private int ExBookID;
	private int Type;
	private int Level;

	/**
	 * Leaves Level at 0; use the three-argument form when a level applies.
	 */
	public ExBookPraiseCommentEvent(int exBookId, int type) {
		ExBookID = exBookId;
		Type = type;
	}
	public ExBookPraiseCommentEvent(int exBookId, int type,int level) {
		ExBookID = exBookId;
		Type = type;
		Level = level;
	}

	public int getExBookID() {
		return ExBookID;
	}

	public int getLevel() {
		return Level;
	}

	public int getType() {
		return Type;
	}

	public void setExBookID(int exBookID) {
		ExBookID = exBookID;
	}

	public void setLevel(int level) {
		Level = level;
	}

	public void setType(int type) {
		Type = type;
	}

}
