/*
 * Holds one like or comment on a dynamic as a bean with no logic. It carries the author's profile
 * fields next to the dynamic's own text and picture links, so one object holds everything needed
 * to show the entry.
 */
package com.taltato.app.entity;

import java.util.Date;
import java.util.List;

/**
 * A comment or like on a dynamic. discussFlag "0" is a like and "1" a comment; content, photoMin and
 * photoSrc describe the dynamic it belongs to.
 */
public class DaliyDiscuss {

	/**
	 * The ids are boxed Longs and may be null, while age is an int that reads 0 when unset.
	 */
	private Long daliyDiscussId;

	private Long recordId;

	private Long userId;

	private String nickName;

	private String headImg;

	private String sex;

	private int age;

	/**
	 * discussContent is the entry's own text; content belongs to the dynamic.
	 */
	private String discussContent;

	/**
	 * discussTime is a Date and stays null until set.
	 */
	private Date discussTime;

	/**
	 * discussFlag is text, so compare it with "0".equals(flag) and "1".equals(flag); a null flag
	 * then counts as neither a like nor a comment.
	 */
	private String discussFlag;

	private String content;

	/**
	 * photoMin and photoSrc are single links, while photoList holds Photo objects; nothing here
	 * keeps them consistent.
	 */
	private String photoMin;

	private String photoSrc;

	private List<Photo> photoList;

	/**
	 * user and the flat userId, nickName, headImg, sex and age fields both describe the author,
	 * and they are not kept in step here.
	 */
	private User user;

	public Long getDaliyDiscussId() {
		return daliyDiscussId;
	}

	public void setDaliyDiscussId(Long daliyDiscussId) {
		this.daliyDiscussId = daliyDiscussId;
	}

	public Long getRecordId() {
		return recordId;
	}

	public void setRecordId(Long recordId) {
		this.recordId = recordId;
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

	public String getDiscussFlag() {
		return discussFlag;
	}

	public void setDiscussFlag(String discussFlag) {
		this.discussFlag = discussFlag;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPhotoMin() {
		return photoMin;
	}

	public void setPhotoMin(String photoMin) {
		this.photoMin = photoMin;
	}

	public String getPhotoSrc() {
		return photoSrc;
	}

	public void setPhotoSrc(String photoSrc) {
		this.photoSrc = photoSrc;
	}

	public List<Photo> getPhotoList() {
		return photoList;
	}

	public void setPhotoList(List<Photo> photoList) {
		this.photoList = photoList;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}
}
