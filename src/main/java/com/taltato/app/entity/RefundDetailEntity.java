/*
 * Holds the detail of one refund as strings plus a Long apply time, and is nested in RefundEntity
 * through its refundDetail field. Every field is set and read through plain accessors, with no
 * parsing or validation.
 */
package com.taltato.app.entity;

import java.io.Serializable;

public class RefundDetailEntity implements Serializable{

	private String refundFree;
	private String refundCase;
	/**
	 * Boxed Long, so an unset apply time reads back as null rather than zero.
	 */
	private Long applyTime;
	private String exitWays;
	private String applyStatus;
	private String tradeNo;
	/**
	 * Setters come before getters here; declaration order has no effect on behavior.
	 */
	public void setApplyStatus(String applyStatus) {
		this.applyStatus = applyStatus;
	}
	public void setApplyTime(Long applyTime) {
		this.applyTime = applyTime;
	}
	public void setExitWays(String exitWays) {
		this.exitWays = exitWays;
	}
	public void setRefundCase(String refundCase) {
		this.refundCase = refundCase;
	}
	public void setRefundFree(String refundFree) {
		this.refundFree = refundFree;
	}
	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}
	public String getApplyStatus() {
		return applyStatus;
	}
	public Long getApplyTime() {
		return applyTime;
	}
	public String getExitWays() {
		return exitWays;
	}
	public String getRefundCase() {
		return refundCase;
	}
	public String getRefundFree() {
		return refundFree;
	}
	public String getTradeNo() {
		return tradeNo;
	}
}
