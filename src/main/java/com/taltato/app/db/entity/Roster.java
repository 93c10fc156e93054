/*
 * Maps a contact row to the Rosters table through ActiveAndroid. Model supplies saving, loading
 * and deleting, and each @Column binds one field to the column of the given name. The class itself
 * holds only getters and setters, so any ordering, unread counting or online tracking happens
 * outside it. Boxed fields may be null, while primitive fields read 0 or false when a row leaves
 * them unset.
 */
package com.taltato.app.db.entity;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * A chat contact of the logged-in user (loginUserId), one row of the Rosters table that
 * DBHelper.createRosterTable creates. lastTime is epoch milliseconds; top orders pinned contacts.
 */
@Table(name = "Rosters")
public class Roster extends Model {

	/**
	 * rosterId is an ordinary int column, separate from the row id that ActiveAndroid's Model
	 * keeps for itself.
	 */
	@Column(name = "rosterId")
	private int rosterId;

	/**
	 * loginUserId and userId are boxed Longs and may be null, unlike age and lastTime, which read
	 * 0 when unset.
	 */
	@Column(name = "loginUserId")
	private Long loginUserId;

	@Column(name = "userId")
	private Long userId;

	@Column(name = "userName")
	private String userName;

	@Column(name = "userCode")
	private String userCode;

	@Column(name = "nickName")
	private String nickName;

	@Column(name = "headImg")
	private String headImg;

	@Column(name = "sex")
	private String sex;

	@Column(name = "age")
	private int age;

	@Column(name = "userType")
	private String userType;

	/**
	 * newMsgNum is an Integer, so a row without a count gives null rather than 0. Check for null
	 * before doing arithmetic on it.
	 */
	@Column(name = "newMsgNum")
	private Integer newMsgNum;

	@Column(name = "lastTime")
	private long lastTime;

	@Column(name = "lastMsg")
	private String lastMsg;

	/**
	 * top is stored as text, not as a number or boolean, so any ordering on this column compares
	 * strings.
	 */
	@Column(name = "top")
	private String top;

	/**
	 * updateTime is text, unlike lastTime, which holds a long.
	 */
	@Column(name = "updateTime")
	private String updateTime;

	/**
	 * The field is named onLine but the column is isOnLine, so queries must use the column name.
	 */
	@Column(name = "isOnLine")
	private boolean onLine;

	public int getRosterId() {
		return rosterId;
	}

	public void setRosterId(int rosterId) {
		this.rosterId = rosterId;
	}

	public Long getLoginUserId() {
		return loginUserId;
	}

	public void setLoginUserId(Long loginUserId) {
		this.loginUserId = loginUserId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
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

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public Integer getNewMsgNum() {
		return newMsgNum;
	}

	public void setNewMsgNum(Integer newMsgNum) {
		this.newMsgNum = newMsgNum;
	}

	public long getLastTime() {
		return lastTime;
	}

	public void setLastTime(long lastTime) {
		this.lastTime = lastTime;
	}

	public String getLastMsg() {
		return lastMsg;
	}

	public void setLastMsg(String lastMsg) {
		this.lastMsg = lastMsg;
	}

	public String getTop() {
		return top;
	}

	public void setTop(String top) {
		this.top = top;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public boolean isOnLine() {
		return onLine;
	}

	public void setOnLine(boolean onLine) {
		this.onLine = onLine;
	}
}
