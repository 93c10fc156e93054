/*
 * Holds one comment with its author's fields, a parent id and the answered user's id and nickname.
 * Replies nest through eventDiscussList, so a full thread is walked recursively from a top-level
 * comment. Serializing a Comment also serializes its user and every nested reply, so those objects
 * must serialize as well.
 */
package com.taltato.app.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A comment on an event or review. eventDiscussList holds its replies.
 */
public class Comment implements Serializable {

	/**
	 * The ids are boxed Longs, so any of them can be null when not set.
	 */
	private Long discussId;

	private Long userId;

	private String nickName;

	private String headImg;

	private String discussContent;

	private Date discussTime;

	private Long fatherDisscussId;

	private Long beinUserId;

	private String beNickName;

	/**
	 * Both user and the flat userId, nickName and headImg fields describe the author, and nothing
	 * here keeps them in step.
	 */
	private User user;

	/**
	 * The getter returns the list itself, so changes made through it change this comment. Null and
	 * empty both give no replies to a size check that guards for null.
	 */
	private List<Comment> eventDiscussList;

	public Long getDiscussId() {
		return discussId;
	}

	public void setDiscussId(Long discussId) {
		this.discussId = discussId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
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

	public String getDiscussContent() {
		return discussContent;
	}

	public void setDiscussContent(String discussContent) {
		this.discussContent = discussContent;
	}

	public Date getDiscussTime() {
		return discussTime;
	}

	public void setDiscussTime(Date discussTime) {
		this.discussTime = discussTime;
	}

	public Long getFatherDisscussId() {
		return fatherDisscussId;
	}

	public void setFatherDisscussId(Long fatherDisscussId) {
		this.fatherDisscussId = fatherDisscussId;
	}

	public Long getBeinUserId() {
		return beinUserId;
	}

	public void setBeinUserId(Long beinUserId) {
		this.beinUserId = beinUserId;
	}

	public String getBeNickName() {
		return beNickName;
	}

	public void setBeNickName(String beNickName) {
		this.beNickName = beNickName;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public List<Comment> getEventDiscussList() {
		return eventDiscussList;
	}

	public void setEventDiscussList(List<Comment> eventDiscussList) {
		this.eventDiscussList = eventDiscussList;
	}
}
