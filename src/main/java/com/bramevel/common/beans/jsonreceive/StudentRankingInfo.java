/*
 * Holds one entry of a ranking list: face url, name, ranking, score and user id, with no logic
 * beyond getters and setters.
 */
package com.bramevel.common.beans.jsonreceive;

public class StudentRankingInfo {
	private String FaceUrl;
	private String Name;
	private int Ranking;
	private int Score;
	private int UserId;
	public String getFaceUrl() {
		return FaceUrl;
	}
	public String getName() {
		return Name;
	}
	/**
	 * Ranking and Score are stored independently; nothing here orders entries by score or checks
	 * that the ranks follow the scores.
	 */
	public int getRanking() {
		return Ranking;
	}
	public int getScore() {
		return Score;
	}
	public int getUserId() {
		return UserId;
	}
	public void setFaceUrl(String faceUrl) {
		FaceUrl = faceUrl;
	}
	public void setName(String name) {
		Name = name;
	}
	public void setRanking(int ranking) {
		Ranking = ranking;
	}
	public void setScore(int score) {
		Score = score;
	}
	public void setUserId(int userId) {
		UserId = userId;
	}
}
