/*
 * Event carrying one action code from the intelligence plugin: start practice, or start practice
 * failed.
 */
package com.bramevel.pluginhostcommon.student.pratice.event;

public class IntelligencePluginActionEvent
{
	public static final int ACTION_START_PRACTICE = 0;
	public static final int ACTION_START_PRACTICE_FAILED = 1;
	private int actionId;

	public IntelligencePluginActionEvent(int actionId)
	{
		this.actionId = actionId;
	}

	public int getActionId()
	{
		return actionId;
	}
}
