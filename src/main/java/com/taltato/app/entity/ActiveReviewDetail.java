/*
 * Serializable entity for one entry inside a review, holding its title, description, photo links
 * in three sizes, creation time and owner id. The parent review is kept both as actReviewId and as
 * an ActiveReview reference. The two are set separately, so nothing keeps them in step.
 */
package com.taltato.app.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * ActiveReviewDetail entity.
 * 
 */

public class ActiveReviewDetail implements Serializable {

	// Fields

	private Long reviewDetailId;
	/**
	 * Parent review id, set apart from activeReviewActReviewId and not checked against it.
	 */
	private Long actReviewId;
	private Long userId;
	private String detailTitle;
	/**
	 * Full, mid and min photo links are three separate fields, each set on its own.
	 */
	private String photoUrl;
	private String photoUrlMid;
	private String photoUrlMin;
	private String description;
	private Date createTime;
	/**
	 * Object form of the parent review; may be null while actReviewId is set, or the reverse.
	 */
	private ActiveReview activeReviewActReviewId;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Long getReviewDetailId() {
		return reviewDetailId;
	}

	public void setReviewDetailId(Long reviewDetailId) {
		this.reviewDetailId = reviewDetailId;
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

	public String getDetailTitle() {
		return detailTitle;
	}

	public void setDetailTitle(String detailTitle) {
		this.detailTitle = detailTitle;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public String getPhotoUrlMid() {
		return photoUrlMid;
	}

	public void setPhotoUrlMid(String photoUrlMid) {
		this.photoUrlMid = photoUrlMid;
	}

	public String getPhotoUrlMin() {
		return photoUrlMin;
	}

	public void setPhotoUrlMin(String photoUrlMin) {
		this.photoUrlMin = photoUrlMin;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public void setActiveReviewActReviewId(
			ActiveReview activeReviewActReviewId) {
		this.activeReviewActReviewId = activeReviewActReviewId;
	}

	public ActiveReview getActiveReviewActReviewId() {
		return activeReviewActReviewId;
	}

}
