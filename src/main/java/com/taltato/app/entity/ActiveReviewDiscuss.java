/*
 * Serializable entity for one comment on a review, holding the author's id, nickname and head
 * image, the text, time, a deleted flag, fatherDisscussId and beinUserId. fatherDisscussId holds
 * the id of another comment, so comments can refer to one another. The parent review is held both
 * as actReviewId and as an ActiveReview reference, and each is set independently.
 */
package com.taltato.app.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * ActiveReviewDiscuss entity.
 * 
 */

public class ActiveReviewDiscuss implements Serializable {

	// Fields

	private Long reviewDiscuss;
	private Long actReviewId;
	private Long userId;
	private String nickName;
	public String getNickName() {
		return nickName;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getHeadImg() {
		return headImg;
	}

	/**
	 * Declared below the accessors that use it, which Java allows because field order does not
	 * affect access.
	 */
	private String headImg;
	private Long fatherDisscussId;
	private String discussContent;
	private Date discussTime;
	/**
	 * Boxed, so getIsDeleted can return null, and unboxing it in a condition would throw a
	 * NullPointerException.
	 */
	private Boolean isDeleted;
	/**
	 * A second user id beside userId, set independently of it.
	 */
	private Long beinUserId;
	private ActiveReview activeReviewActReviewId;

	// Property accessors

	
	public Long getReviewDiscuss() {
		return reviewDiscuss;
	}

	public void setReviewDiscuss(Long reviewDiscuss) {
		this.reviewDiscuss = reviewDiscuss;
	}

	public Long getActReviewId() {
		return actReviewId;
	}

	public void setActReviewId(Long actReviewId) {
		this.actReviewId = actReviewId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getFatherDisscussId() {
		return fatherDisscussId;
	}

	public void setFatherDisscussId(Long fatherDisscussId) {
		this.fatherDisscussId = fatherDisscussId;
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

	public Boolean getIsDeleted() {
		return isDeleted;
	}

	public void setIsDeleted(Boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

	public Long getBeinUserId() {
		return beinUserId;
	}

	public void setBeinUserId(Long beinUserId) {
		this.beinUserId = beinUserId;
	}

	public void setActiveReviewActReviewId(
			ActiveReview activeReviewActReviewId) {
		this.activeReviewActReviewId = activeReviewActReviewId;
	}

	public ActiveReview getActiveReviewActReviewId() {
		return activeReviewActReviewId;
	}

}
