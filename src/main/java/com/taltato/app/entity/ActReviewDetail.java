/*
 * Serializable holder for one review together with its detail entries and its discussion list. It
 * repeats several ActiveReview fields, but supportNum is a String and discussCount a primitive
 * int, so an unset count reads as 0 rather than null. The accessors only store and return
 * references, and the setters keep the given lists as they are, without copying them.
 */
package com.taltato.app.entity;

import java.io.Serializable;
import java.util.List;

public class ActReviewDetail implements Serializable{
	private Long actReviewId;
	private String reviewName;
	private String introduction;
	private String coverMin;
	private String supportNum;
	private Long userId;
	/**
	 * A primitive, so it is false until set, and the bean-style accessor is isSupportstatus.
	 */
	private boolean supportstatus;
	private int discussCount;
	
	/**
	 * Holds the review's ActiveReviewDetail entries; null until the setter is called.
	 */
	private List<ActiveReviewDetail> activeReviewDetailsActReviewId;
	/**
	 * Holds the review's ActiveReviewDiscuss entries; null until setDisCusslist is called.
	 */
	private List<ActiveReviewDiscuss> disCusslist;

	public List<ActiveReviewDetail> getActiveReviewDetailsActReviewId() {
		return activeReviewDetailsActReviewId;
	}

	public void setActiveReviewDetailsActReviewId(
			List<ActiveReviewDetail> activeReviewDetailsActReviewId) {
		this.activeReviewDetailsActReviewId = activeReviewDetailsActReviewId;
	}

	public List<ActiveReviewDiscuss> getDisCusslist() {
		return disCusslist;
	}

	public void setDisCusslist(List<ActiveReviewDiscuss> disCusslist) {
		this.disCusslist = disCusslist;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public void setReviewName(String reviewName) {
		this.reviewName = reviewName;
	}

	public void setSupportNum(String supportNum) {
		this.supportNum = supportNum;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public void setSupportstatus(boolean supportstatus) {
		this.supportstatus = supportstatus;
	}

	public void setCoverMin(String coverMin) {
		this.coverMin = coverMin;
	}

	public String getIntroduction() {
		return introduction;
	}

	public String getReviewName() {
		return reviewName;
	}

	public String getSupportNum() {
		return supportNum;
	}

	public Long getUserId() {
		return userId;
	}

	public boolean isSupportstatus() {
		return supportstatus;
	}

	public String getCoverMin() {
		return coverMin;
	}

	public Long getActReviewId() {
		return actReviewId;
	}

	
	public int getDiscussCount() {
		return discussCount;
	}

	public void setDiscussCount(int discussCount) {
		this.discussCount = discussCount;
	}

	public void setActReviewId(Long actReviewId) {
		this.actReviewId = actReviewId;
	}
	
}
