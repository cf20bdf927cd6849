/*
 * Stores one search keyword row per user, mapped to a table through ORMLite field annotations.
 */
package com.bramevel.common.beans.jsonreceive;

import com.j256.ormlite.field.DatabaseField;

/**
 * 搜索记录表
 * 
 */
public class SearchRecordModel {

	/**
	 * ORMLite fills in id on insert because of generatedId, so leave it unset for new rows.
	 */
	@DatabaseField(generatedId = true)
	private int id;// 这里使用自动生成的id
	
	@DatabaseField
	private String keyWord;

	@DatabaseField
	private int UserID;

	public int getId() {
		return id;
	}

	public String getKeyWord() {
		return keyWord;
	}

	public int getUserID() {
		return UserID;
	}

	/**
	 * Equality and hash use only keyWord, so two records with the same keyword but different ids
	 * or users count as equal, and keyWord must be non-null first.
	 */
	@Override
	public int hashCode() {
		return keyWord.hashCode();
	}
	
	@Override
	public boolean equals(Object o) {
		return (o instanceof SearchRecordModel) && keyWord.equals(((SearchRecordModel)o).getKeyWord());
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	public void setUserID(int userID) {
		UserID = userID;
	}
}
