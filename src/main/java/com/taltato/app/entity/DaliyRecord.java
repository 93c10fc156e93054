/*
 * Holds one dynamic: author fields, text, creation time, photos, like data, and for publishing,
 * location and visibility. It is Serializable, so serializing it also serializes every Photo and
 * User in its lists, which must serialize as well. There is no logic here; counts and flags hold
 * whatever the code filling the object set.
 */
package com.taltato.app.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * A dynamic as shown on its detail screen and as sent when publishing. Same data as Status, but its
 * photos are Photo and it carries the publish location and visibility.
 */
public class DaliyRecord implements Serializable {

	private Long recordId;

	private Long userId;

	private String nickName;

	private String headImg;

	private String sex;

	private int age;

	private String content;

	private Date createTime;

	/**
	 * pushAddress is display text, while pushLat and pushLng below hold the coordinates as
	 * numbers.
	 */
	private String pushAddress;

	private List<Photo> photoList;

	/**
	 * supportNum is boxed and can be null, unlike recordNum, an int that reads 0 when unset.
	 */
	private Integer supportNum;

	/**
	 * supportstatus is a primitive, so it is false when not set; its getter is isSupportstatus.
	 */
	private boolean supportstatus;

	/**
	 * nicknameList holds whole User objects, not bare nickname strings.
	 */
	private List<User> nicknameList;

	private int recordNum;

	/**
	 * BigDecimal keeps a coordinate such as 31.2304 exactly as given, not as the nearest double.
	 */
	private BigDecimal pushLat;

	private BigDecimal pushLng;

	/**
	 * isOpen is a boxed Boolean, so an unset value is null rather than false, and unboxing it then
	 * throws NullPointerException.
	 */
	private Boolean isOpen;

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

	public List<Photo> getPhotoList() {
		return photoList;
	}

	public void setPhotoList(List<Photo> photoList) {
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

	public BigDecimal getPushLat() {
		return pushLat;
	}

	public void setPushLat(BigDecimal pushLat) {
		this.pushLat = pushLat;
	}

	public BigDecimal getPushLng() {
		return pushLng;
	}

	public void setPushLng(BigDecimal pushLng) {
		this.pushLng = pushLng;
	}

	public Boolean getIsOpen() {
		return isOpen;
	}

	public void setIsOpen(Boolean isOpen) {
		this.isOpen = isOpen;
	}
}
