/*
 * Models a chat message stored through ORMLite: fields marked DatabaseField become columns, while
 * Picture, SpeakerId and isLast stay in memory only. Equality and hashing use MessageId, whereas
 * ordering uses the generated local id.
 */
package com.bramevel.common.beans.jsonreceive;

import com.j256.ormlite.field.DatabaseField;

public class ImModel implements Comparable<ImModel> {

	@DatabaseField
	private String Content;

	@DatabaseField
	private int ContentType;

	@DatabaseField
	private String CreateTime;

	/**
	 * ORMLite fills this id when the row is created; before that it is 0.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField
	private int MessageId;

	/**
	 * picJson is persisted while Picture is not, so after an instance is loaded from the database
	 * Picture is null until something sets it.
	 */
	@DatabaseField
	private String picJson;

	private ImPictureInfo Picture;

	@DatabaseField
	private String Speaker;

	@DatabaseField
	private String SpeakerFace;

	private int SpeakerId;

	@DatabaseField
	private int SpeakerRoleId;

	@DatabaseField
	private int sendStatue;

	/**
	 * isLast is public, unannotated and not persisted, so it is false on every instance loaded
	 * from the database.
	 */
	public boolean isLast;

	@DatabaseField
	private boolean isAuto;

	public String getContent() {
		return Content;
	}

	public int getContentType() {
		return ContentType;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public int getId() {
		return id;
	}

	public int getMessageId() {
		return MessageId;
	}

	public String getPicJson() {
		return picJson;
	}

	public ImPictureInfo getPicture() {
		return Picture;
	}

	public int getSendStatue() {
		return sendStatue;
	}

	public String getSpeaker() {
		return Speaker;
	}

	public String getSpeakerFace() {
		return SpeakerFace;
	}

	public int getSpeakerId() {
		return SpeakerId;
	}

	public int getSpeakerRoleId() {
		return SpeakerRoleId;
	}

	public boolean isAuto() {
		return isAuto;
	}

	public void setAuto(boolean isAuto) {
		this.isAuto = isAuto;
	}

	public void setContent(String content) {
		Content = content;
	}

	public void setContentType(int contentType) {
		ContentType = contentType;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMessageId(int messageId) {
		MessageId = messageId;
	}

	public void setPicJson(String picJson) {
		this.picJson = picJson;
	}

	public void setPicture(ImPictureInfo picture) {
		Picture = picture;
	}

	public void setSendStatue(int sendStatue) {
		this.sendStatue = sendStatue;
	}

	public void setSpeaker(String speaker) {
		Speaker = speaker;
	}

	public void setSpeakerFace(String speakerFace) {
		SpeakerFace = speakerFace;
	}

	public void setSpeakerId(int speakerId) {
		SpeakerId = speakerId;
	}

	public void setSpeakerRoleId(int speakerRoleId) {
		SpeakerRoleId = speakerRoleId;
	}

	@Override
	public int hashCode() {
		return MessageId;
	}

	@Override
	public boolean equals(Object o) {
		// Only MessageId is compared, so instances whose MessageId was never set all share 0 and
		// are equal to each other.
		if (o == null)
			return false;
		else if (o instanceof ImModel) {
			return getMessageId() == ((ImModel) o).getMessageId();
		}
		return false;
	}

	@Override
	public int compareTo(ImModel another) {

		// A null argument returns 1, putting this message after it; otherwise ids 4 and 9 give -1,
		// so a sort orders messages by ascending generated id.
		if (another == null)
			return 1;

		else {
			if (this.getId() == another.getId())
				return 0;
			else
				return this.id > another.id ? 1 : -1;
		}
	}

}
