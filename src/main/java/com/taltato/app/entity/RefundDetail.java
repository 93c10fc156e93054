/*
 * Describes the state of one refund: three status strings, four timestamps, two more strings
 * (nopassCase, refundFree) and a coupon list. Being Serializable, it can be written with Java
 * serialization; the coupon list goes with it, so Coupon and the List implementation in use must
 * be serializable too.
 */
package com.taltato.app.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class RefundDetail implements Serializable {

	private String applyStatus;

	private String refundStatus;

	private String enrollStatus;

	/**
	 * The four timestamps are mutable Date objects returned without copying, so a caller that
	 * changes a returned Date changes this object as well.
	 */
	private Date applyTime;

	private Date auditTime;

	private Date dealTime;

	/**
	 * Unlike MyActivity.holdTime, which is a long, this holdTime is a Date, so call getTime()
	 * before comparing the two.
	 */
	private Date holdTime;

	private String nopassCase;

	private String refundFree;

	/**
	 * Null until set, so check it before iterating.
	 */
	private List<Coupon> reFundCouponList;

	public String getApplyStatus() {
		return applyStatus;
	}

	public void setApplyStatus(String applyStatus) {
		this.applyStatus = applyStatus;
	}

	public String getRefundStatus() {
		return refundStatus;
	}

	public void setRefundStatus(String refundStatus) {
		this.refundStatus = refundStatus;
	}

	public String getEnrollStatus() {
		return enrollStatus;
	}

	public void setEnrollStatus(String enrollStatus) {
		this.enrollStatus = enrollStatus;
	}

	public Date getApplyTime() {
		return applyTime;
	}

	public void setApplyTime(Date applyTime) {
		this.applyTime = applyTime;
	}

	public Date getAuditTime() {
		return auditTime;
	}

	public void setAuditTime(Date auditTime) {
		this.auditTime = auditTime;
	}

	public Date getDealTime() {
		return dealTime;
	}

	public void setDealTime(Date dealTime) {
		this.dealTime = dealTime;
	}

	public Date getHoldTime() {
		return holdTime;
	}

	public void setHoldTime(Date holdTime) {
		this.holdTime = holdTime;
	}

	public String getNopassCase() {
		return nopassCase;
	}

	public void setNopassCase(String nopassCase) {
		this.nopassCase = nopassCase;
	}

	public String getRefundFree() {
		return refundFree;
	}

	public void setRefundFree(String refundFree) {
		this.refundFree = refundFree;
	}

	public List<Coupon> getReFundCouponList() {
		return reFundCouponList;
	}

	public void setReFundCouponList(List<Coupon> reFundCouponList) {
		this.reFundCouponList = reFundCouponList;
	}
}
