/*
 * Holds one picture's id, three image path strings and its upload time, followed by record and
 * count fields. Serializable, so it is written along with any User whose photo field holds it.
 */
package com.taltato.app.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * An uploaded picture in three sizes. The album fields (recordID to totalNum) are filled only in album
 * lists.
 */
public class Photo implements Serializable {

	private Long photoId;

	private String photoSrc;

	private String photoMid;

	private String photoMin;

	/**
	 * Stored and returned as the same Date object with no copy, so changing the Date a caller
	 * holds also changes this Photo.
	 */
	private Date uploadTime;

	/**
	 * Spelled recordID with a capital ID, unlike Status.recordId, and its getter and setter follow
	 * that spelling.
	 */
	private Long recordID;

	private Long userId;

	private String content;

	/**
	 * The counts are ints that read 0 when never set, so a real 0 cannot be told apart from a
	 * missing value.
	 */
	private int discussNum;

	private int supprtNum;

	/**
	 * An int flag, not a boolean, and nothing here limits it to 0 and 1.
	 */
	private int isSupport;

	private int photoNum;

	private int totalNum;

	public Long getPhotoId() {
		return photoId;
	}

	public void setPhotoId(Long photoId) {
		this.photoId = photoId;
	}

	public String getPhotoSrc() {
		return photoSrc;
	}

	public void setPhotoSrc(String photoSrc) {
		this.photoSrc = photoSrc;
	}

	public String getPhotoMid() {
		return photoMid;
	}

	public void setPhotoMid(String photoMid) {
		this.photoMid = photoMid;
	}

	public String getPhotoMin() {
		return photoMin;
	}

	public void setPhotoMin(String photoMin) {
		this.photoMin = photoMin;
	}

	public Date getUploadTime() {
		return uploadTime;
	}

	public void setUploadTime(Date uploadTime) {
		this.uploadTime = uploadTime;
	}

	public Long getRecordID() {
		return recordID;
	}

	public void setRecordID(Long recordID) {
		this.recordID = recordID;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getDiscussNum() {
		return discussNum;
	}

	public void setDiscussNum(int discussNum) {
		this.discussNum = discussNum;
	}

	public int getSupprtNum() {
		return supprtNum;
	}

	public void setSupprtNum(int supprtNum) {
		this.supprtNum = supprtNum;
	}

	public int getIsSupport() {
		return isSupport;
	}

	public void setIsSupport(int isSupport) {
		this.isSupport = isSupport;
	}

	public int getPhotoNum() {
		return photoNum;
	}

	public void setPhotoNum(int photoNum) {
		this.photoNum = photoNum;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}
}
