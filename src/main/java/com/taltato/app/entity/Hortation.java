/*
 * Records one hortation entry: a user id and event id, an amount, a hortation time, a grant state
 * and grant time, a remark, an operator id, a source id, and links to a coupon and a template
 * hortation. It is a Serializable bean with no logic. Both times exist as a Date and as a String,
 * and the user and template exist as an id and as a loaded object. Nothing keeps each pair in
 * step, so callers set every form they need.
 */
package com.taltato.app.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * No serialVersionUID is declared, so the JVM derives one from the members, and changing them
 * stops older serialized forms from being read.
 */
public class Hortation implements Serializable {

	// Fields

	private Long hortationId;
	private Long couponId;
	private Long templateHortationId;
	
	private Date hortationTime;
	/**
	 * Text form of hortationTime; neither setter derives one from the other, so a caller that
	 * formats dates must set both.
	 */
	private String hortationTimeStr;

	private String grantState;
	private Date grantTime;
	private String grantTimeStr;

	private String remark;
	private Long userId;
	private Long eventId;
	private Long operUserId;
	private Long hortationFrom;
	/**
	 * Boxed Double: null means no amount has been set, and unboxing it for arithmetic then throws
	 * NullPointerException.
	 */
	private Double hortationAmount;
	private TemplateHortation templateHortationTemplateHortationId;
	private User user;

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public String getHortationTimeStr() {
		return hortationTimeStr;
	}

	public void setHortationTimeStr(String hortationTimeStr) {
		this.hortationTimeStr = hortationTimeStr;
	}

	public String getGrantTimeStr() {
		return grantTimeStr;
	}

	public void setGrantTimeStr(String grantTimeStr) {
		this.grantTimeStr = grantTimeStr;
	}

	public Long getHortationId() {
		return hortationId;
	}

	public void setHortationId(Long hortationId) {
		this.hortationId = hortationId;
	}

	public Long getCouponId() {
		return couponId;
	}

	public void setCouponId(Long couponId) {
		this.couponId = couponId;
	}

	public Long getTemplateHortationId() {
		return templateHortationId;
	}

	public void setTemplateHortationId(Long templateHortationId) {
		this.templateHortationId = templateHortationId;
	}

	public Date getHortationTime() {
		return hortationTime;
	}

	public void setHortationTime(Date hortationTime) {
		this.hortationTime = hortationTime;
	}

	public String getGrantState() {
		return grantState;
	}

	public void setGrantState(String grantState) {
		this.grantState = grantState;
	}

	public Date getGrantTime() {
		return grantTime;
	}

	public void setGrantTime(Date grantTime) {
		this.grantTime = grantTime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getEventId() {
		return eventId;
	}

	public void setEventId(Long eventId) {
		this.eventId = eventId;
	}

	public Long getOperUserId() {
		return operUserId;
	}

	public void setOperUserId(Long operUserId) {
		this.operUserId = operUserId;
	}

	public Long getHortationFrom() {
		return hortationFrom;
	}

	public void setHortationFrom(Long hortationFrom) {
		this.hortationFrom = hortationFrom;
	}

	public Double getHortationAmount() {
		return hortationAmount;
	}

	public void setHortationAmount(Double hortationAmount) {
		this.hortationAmount = hortationAmount;
	}

	public void setTemplateHortationTemplateHortationId(TemplateHortation templateHortationTemplateHortationId) {
		this.templateHortationTemplateHortationId = templateHortationTemplateHortationId;
	}

	public TemplateHortation getTemplateHortationTemplateHortationId() {
		return templateHortationTemplateHortationId;
	}

}
