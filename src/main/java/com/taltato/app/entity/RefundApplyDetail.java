/*
 * Carries three Long ids for one refund application line; SubmitBean's constructor fills only
 * couponId, leaving the other two null.
 */
package com.taltato.app.entity;

import java.io.Serializable;

public class RefundApplyDetail implements Serializable {

	/**
	 * No serialVersionUID is declared, so the JVM computes one from the class shape.
	 */
	private Long refundApplyDetailId;
	private Long refundDetailId;
	private Long couponId;
	public Long getRefundApplyDetailId() {
		return refundApplyDetailId;
	}
	public void setRefundApplyDetailId(Long refundApplyDetailId) {
		this.refundApplyDetailId = refundApplyDetailId;
	}
	public Long getRefundDetailId() {
		return refundDetailId;
	}
	public void setRefundDetailId(Long refundDetailId) {
		this.refundDetailId = refundDetailId;
	}
	public Long getCouponId() {
		return couponId;
	}
	public void setCouponId(Long couponId) {
		this.couponId = couponId;
	}
}
