/*
 * Serializable entity for a review, holding its name, introduction, date, cover image links in
 * three sizes, support and discussion counts, timestamps, owner id and the support flag. It also
 * carries the paging fields rows and page, with defaults of 10 and 1, so the same object can
 * describe a request for one page of reviews. All other members are plain getters and setters.
 */
package com.taltato.app.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * ActiveReview entity.
 * 
 */

public class ActiveReview implements Serializable {

	// Fields

	private Long actReviewId;
	private String reviewName;
	private String introduction;
	private Date reviewDate;
	private String coverUrl;
	private String coverMin;
	private String coverMid;
	/**
	 * Boxed, so null means unset, unlike the primitive discussCount in ActReviewDetail.
	 */
	private Integer supportNum;
	private Integer discussCount;
	
	public Integer getDiscussCount() {
		return discussCount;
	}

	public void setDiscussCount(Integer discussCount) {
		this.discussCount = discussCount;
	}

	public Integer getSupportNum() {
		return supportNum;
	}

	public void setSupportNum(Integer supportNum) {
		this.supportNum = supportNum;
	}

	private Date createTime;
	private Date updateTime;
	private Long userId;
	/**
	 * A primitive, so it reads false until setSupportstatus is called.
	 */
	private boolean supportstatus;

	public void setActReviewId(Long actReviewId) {
		this.actReviewId = actReviewId;
	}

	public String getReviewName() {
		return reviewName;
	}

	public void setReviewName(String reviewName) {
		this.reviewName = reviewName;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public Date getReviewDate() {
		return reviewDate;
	}

	public void setReviewDate(Date reviewDate) {
		this.reviewDate = reviewDate;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public String getCoverMin() {
		return coverMin;
	}

	public void setCoverMin(String coverMin) {
		this.coverMin = coverMin;
	}

	public String getCoverMid() {
		return coverMid;
	}

	public void setCoverMid(String coverMid) {
		this.coverMid = coverMid;
	}
	
	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getActReviewId() {
		return actReviewId;
	}

	/** default constructor */
	public ActiveReview() {
	}

	// 每页多少行，默认
	public Integer rows = 10;

	/**
	 * rows is public as well as exposed here, and setRows accepts null, which replaces the default
	 * of 10.
	 */
	public Integer getRows() {
		return rows;
	}

	public void setRows(Integer rows) {
		this.rows = rows;
	}

	// 第几页，默认
	public Integer page = 1;

	/**
	 * page is public like rows; setPage accepts null, which replaces the default of 1.
	 */
	public Integer getPage() {
		return page;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

	public boolean isSupportstatus() {
		return supportstatus;
	}

	public void setSupportstatus(boolean supportstatus) {
		this.supportstatus = supportstatus;
	}

}
