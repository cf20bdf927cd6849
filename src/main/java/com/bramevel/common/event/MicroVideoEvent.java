/*
 * Event pairing a MicroVideo with a question id, both set by the constructor and replaceable by
 * setters; the video reference is stored as passed, not copied.
 */
package com.bramevel.common.event;

import com.bramevel.common.beans.MicroVideo;

public class MicroVideoEvent {
	
	private MicroVideo microVideo;
	private int QuestionId;
	public MicroVideoEvent(MicroVideo microVideo,int questionId) {
		this.microVideo = microVideo;
		QuestionId=questionId;
	}
	public MicroVideo getMicroVideo() {
		return microVideo;
	}
	public int getQuestionId() {
		return QuestionId;
	}
	public void setMicroVideo(MicroVideo microVideo) {
		this.microVideo = microVideo;
	}
	public void setQuestionId(int questionId) {
		QuestionId = questionId;
	}

}
