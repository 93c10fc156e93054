/*
 * Serializable entity recording one user's support for a review, with its time and a cancel flag,
 * and the review held both as an id and as an ActiveReview object, each set independently.
 */
package com.taltato.app.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * ActiveReviewSupport entity.
 * 
 */

public class ActiveReviewSupport implements Serializable {

	// Fields

	private Long reviewSupportId;
	private Long actReviewId;
	private Long userId;
	/**
	 * Boxed, so it is null until set; Boolean.TRUE.equals(getIsCancel()) tests it without
	 * unboxing.
	 */
	private Boolean isCancel;
	private Date supportTime;
	private ActiveReview activeReviewActReviewId;

	public Long getReviewSupportId() {
		return reviewSupportId;
	}

	public void setReviewSupportId(Long reviewSupportId) {
		this.reviewSupportId = reviewSupportId;
	}

	public Boolean getIsCancel() {
		return isCancel;
	}

	public void setIsCancel(Boolean isCancel) {
		this.isCancel = isCancel;
	}

	public Date getSupportTime() {
		return supportTime;
	}

	public void setSupportTime(Date supportTime) {
		this.supportTime = supportTime;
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

	public void setActiveReviewActReviewId(
			ActiveReview activeReviewActReviewId) {
		this.activeReviewActReviewId = activeReviewActReviewId;
	}

	public ActiveReview getActiveReviewActReviewId() {
		return activeReviewActReviewId;
	}

}
