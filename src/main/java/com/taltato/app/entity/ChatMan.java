/*
 * Holds a chat partner's identity as display fields only, with no logic.
 */
package com.taltato.app.entity;

public class ChatMan {

	/**
	 * userId is text here, while Roster.getUserId returns a Long, so matching the two needs a
	 * conversion: Long 42 must be compared as "42".
	 */
	private String userId;

	private String userName;

	private String nickName;

	private String headImg;

	private String userType;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getHeadImg() {
		return headImg;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}
}
