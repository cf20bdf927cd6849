/*
 * Event carrying a title and content, both public and reassignable after construction.
 */
package com.bramevel.common.event;

public class ALBMessageEvent {
	public String title;
	public String content;

	public ALBMessageEvent(String title, String content) {

		this.title = title;
		this.content = content;
	}
}
