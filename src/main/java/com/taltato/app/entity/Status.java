/*
 * Holds one post for a list: author fields, text, time and place, photos, support count and flag,
 * listed users, and two local-only state strings. Nothing links supportNum to supportstatus, so
 * code that changes one must change the other itself.
 */
package com.taltato.app.entity;

import java.util.Date;
import java.util.List;

/**
 * One dynamic in a list. postState "1" marks a local post that failed to send; postState and newCreate
 * are never sent by the server.
 */
public class Status {

	private Long recordId;

	private Long userId;

	private String nickName;

	private String headImg;

	private String sex;

	private int age;

	private String content;

	/**
	 * Stored and returned as the same Date object, so callers should not change it in place.
	 */
	private Date createTime;

	private String pushAddress;

	/**
	 * Null when unset; Photo4Community and User lists are stored as given, so later changes to the
	 * caller's list show here.
	 */
	private List<Photo4Community> photoList;

	/**
	 * Boxed, so it may be null, and supportNum + 1 throws NullPointerException in that case.
	 */
	private Integer supportNum;

	private boolean supportstatus;

	private List<User> nicknameList;

	private int recordNum;

	/**
	 * A string, not a boolean: test it with "1".equals(postState), which is false for null and for
	 * every other value.
	 */
	private String postState;

	/**
	 * Null unless local code sets it; compare with equals, not ==, since two equal strings may be
	 * different objects.
	 */
	private String newCreate;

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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getPushAddress() {
		return pushAddress;
	}

	public void setPushAddress(String pushAddress) {
		this.pushAddress = pushAddress;
	}

	public List<Photo4Community> getPhotoList() {
		return photoList;
	}

	public void setPhotoList(List<Photo4Community> photoList) {
		this.photoList = photoList;
	}

	public Integer getSupportNum() {
		return supportNum;
	}

	public void setSupportNum(Integer supportNum) {
		this.supportNum = supportNum;
	}

	public boolean isSupportstatus() {
		return supportstatus;
	}

	public void setSupportstatus(boolean supportstatus) {
		this.supportstatus = supportstatus;
	}

	public List<User> getNicknameList() {
		return nicknameList;
	}

	public void setNicknameList(List<User> nicknameList) {
		this.nicknameList = nicknameList;
	}

	public int getRecordNum() {
		return recordNum;
	}

	public void setRecordNum(int recordNum) {
		this.recordNum = recordNum;
	}

	public String getPostState() {
		return postState;
	}

	public void setPostState(String postState) {
		this.postState = postState;
	}

	public String getNewCreate() {
		return newCreate;
	}

	public void setNewCreate(String newCreate) {
		this.newCreate = newCreate;
	}
}
