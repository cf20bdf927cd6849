/*
 * Single-method callback interface; implementers put the action to run in execute.
 */
package com.bramevel.common.net;

public interface ActionCallback {
	/**
	 * 执行动作
	 */
	public void execute();
}
