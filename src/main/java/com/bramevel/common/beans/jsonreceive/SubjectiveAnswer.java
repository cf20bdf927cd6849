/*
 * Holds a subjective answer's text and its picture attachments. getAnswer returns "" in place of
 * null.
 */
package com.bramevel.common.beans.jsonreceive;

import java.util.List;

public class SubjectiveAnswer {
		private List<PictureInfo> Attachments;
	
		public String getAnswer() {
			if (Answer == null) {
				return "";
			}
			return Answer;
		}


		private String Answer;
		
		public List<PictureInfo> getAttachments() {
			return Attachments;
		}

		public void setAnswer(String answer) {
			Answer = answer;
		}

		public void setAttachments(List<PictureInfo> attachments) {
			Attachments = attachments;
		}


}
