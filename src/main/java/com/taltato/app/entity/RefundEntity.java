/*
 * Carries one coupon-level refund record: ids, prices and statuses kept as strings, a nested
 * RefundDetailEntity, a list of Coupon objects, and page and rows values. Getters and setters
 * store and return exactly what they are given. The list and the nested detail are held by
 * reference, so a caller that changes them after setting them also changes this object.
 */
package com.taltato.app.entity;

import java.io.Serializable;
import java.util.List;

public class RefundEntity implements Serializable{

	private Long couponId;
	private Long enrollRosterId;
	private String couponCode;
	private String couponType;
	/**
	 * Prices are strings, so any arithmetic on them needs parsing by the caller; this class does
	 * no conversion.
	 */
	private String couponPrice;
	private String insurancePrice;
	private String couponStatus;
	private String allPrice;
	private Long couponTime;
	private Long enrollId;
	/**
	 * Stays null until setRefundDetail is called, so callers of getRefundDetail must handle null.
	 */
	private RefundDetailEntity refundDetail;

	/**
	 * Reads a field declared further down; field position in a Java class does not limit access
	 * from methods.
	 */
	public List<Coupon> getReFundCouponList() {
		return reFundCouponList;
	}

	public void setReFundCouponList(List<Coupon> reFundCouponList) {
		this.reFundCouponList = reFundCouponList;
	}
	private String exitStatus;
	/**
	 * page and rows are boxed Integers that stay null until set; nothing here computes an offset
	 * from them.
	 */
	private Integer page;
	private Integer rows;
	/**
	 * No initializer, so getReFundCouponList returns null until a list is set.
	 */
	private List<Coupon> reFundCouponList;
	public String getCouponCode() {
		return couponCode;
	}
	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}
	public void setAllPrice(String allPrice) {
		this.allPrice = allPrice;
	}
	public void setCouponId(Long couponId) {
		this.couponId = couponId;
	}
	public void setCouponPrice(String couponPrice) {
		this.couponPrice = couponPrice;
	}
	public void setCouponStatus(String couponStatus) {
		this.couponStatus = couponStatus;
	}
	public void setCouponTime(Long couponTime) {
		this.couponTime = couponTime;
	}
	public void setCouponType(String couponType) {
		this.couponType = couponType;
	}
	public void setEnrollId(Long enrollId) {
		this.enrollId = enrollId;
	}
	public void setEnrollRosterId(Long enrollRosterId) {
		this.enrollRosterId = enrollRosterId;
	}
	public void setExitStatus(String exitStatus) {
		this.exitStatus = exitStatus;
	}
	public void setInsurancePrice(String insurancePrice) {
		this.insurancePrice = insurancePrice;
	}
	public void setPage(Integer page) {
		this.page = page;
	}
	public void setRows(Integer rows) {
		this.rows = rows;
	}
	public void setRefundDetail(RefundDetailEntity refundDetail) {
		this.refundDetail = refundDetail;
	}
	public RefundDetailEntity getRefundDetail() {
		return refundDetail;
	}
	public String getCouponPrice() {
		return couponPrice;
	}
	public String getCouponStatus() {
		return couponStatus;
	}
	public Long getCouponTime() {
		return couponTime;
	}
	public String getCouponType() {
		return couponType;
	}
	public Long getEnrollId() {
		return enrollId;
	}
	public Long getEnrollRosterId() {
		return enrollRosterId;
	}
	public String getExitStatus() {
		return exitStatus;
	}
	public String getInsurancePrice() {
		return insurancePrice;
	}
	public Integer getPage() {
		return page;
	}
	public Integer getRows() {
		return rows;
	}
	public String getAllPrice() {
		return allPrice;
	}

	public Long getCouponId() {
		return couponId;
	}
	
	
}
