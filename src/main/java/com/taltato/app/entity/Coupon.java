/*
 * Holds one ticket's code, type, price, status, holder identity and lifecycle times as a bean with
 * no logic. Status, type and price are text, so nothing here parses or checks them. It is
 * Serializable, so serializing a ticket also serializes its EnrollRoster.
 */
package com.taltato.app.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * One ticket of an order. couponType "0" is a child ticket.
 */
public class Coupon implements Serializable {

	private Long couponId;

	private String couponCode;

	/**
	 * couponType is text, so test it with "0".equals(couponType), which gives false for null
	 * instead of throwing.
	 */
	private String couponType;

	/**
	 * The price is a String, so arithmetic needs parsing first, e.g. new BigDecimal("12.50").
	 */
	private String couponPrice;

	private String couponStatus;

	private String exitStatus;

	private String realName;

	private String idcard;

	/**
	 * isChidren is a boxed Boolean that can be null, and it is stored apart from couponType;
	 * nothing here keeps the two in agreement.
	 */
	private Boolean isChidren;

	/**
	 * This object is serialized together with the coupon, so EnrollRoster must serialize as well.
	 */
	private EnrollRoster enrollRoster;

	/**
	 * activeTime, holdTime and enjoyTime are java.util.Date values and stay null until set.
	 */
	private Date activeTime;

	private Date holdTime;

	private Date enjoyTime;

	private String fatherPublicCode;

	/**
	 * refundAnyTime and refundExpire are primitives that default to false. Their getters start
	 * with get rather than is.
	 */
	private boolean refundAnyTime;

	private boolean refundExpire;

	public Long getCouponId() {
		return couponId;
	}

	public void setCouponId(Long couponId) {
		this.couponId = couponId;
	}

	public String getCouponCode() {
		return couponCode;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public String getCouponType() {
		return couponType;
	}

	public void setCouponType(String couponType) {
		this.couponType = couponType;
	}

	public String getCouponPrice() {
		return couponPrice;
	}

	public void setCouponPrice(String couponPrice) {
		this.couponPrice = couponPrice;
	}

	public String getCouponStatus() {
		return couponStatus;
	}

	public void setCouponStatus(String couponStatus) {
		this.couponStatus = couponStatus;
	}

	public String getExitStatus() {
		return exitStatus;
	}

	public void setExitStatus(String exitStatus) {
		this.exitStatus = exitStatus;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public Boolean getIsChidren() {
		return isChidren;
	}

	public void setIsChidren(Boolean isChidren) {
		this.isChidren = isChidren;
	}

	public EnrollRoster getEnrollRoster() {
		return enrollRoster;
	}

	public void setEnrollRoster(EnrollRoster enrollRoster) {
		this.enrollRoster = enrollRoster;
	}

	public Date getActiveTime() {
		return activeTime;
	}

	public void setActiveTime(Date activeTime) {
		this.activeTime = activeTime;
	}

	public Date getHoldTime() {
		return holdTime;
	}

	public void setHoldTime(Date holdTime) {
		this.holdTime = holdTime;
	}

	public Date getEnjoyTime() {
		return enjoyTime;
	}

	public void setEnjoyTime(Date enjoyTime) {
		this.enjoyTime = enjoyTime;
	}

	public String getFatherPublicCode() {
		return fatherPublicCode;
	}

	public void setFatherPublicCode(String fatherPublicCode) {
		this.fatherPublicCode = fatherPublicCode;
	}

	public boolean getRefundAnyTime() {
		return refundAnyTime;
	}

	public void setRefundAnyTime(boolean refundAnyTime) {
		this.refundAnyTime = refundAnyTime;
	}

	public boolean getRefundExpire() {
		return refundExpire;
	}

	public void setRefundExpire(boolean refundExpire) {
		this.refundExpire = refundExpire;
	}
}
