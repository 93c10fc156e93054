/*
 * Builds a refund request from a list of coupon ids. The constructor turns each id, in the given
 * order, into a RefundApplyDetail with only couponId set, and keeps the enrollId and refund case
 * next to that list.
 */
package com.taltato.app.entity;

import java.util.ArrayList;
import java.util.List;

public class SubmitBean {

	private String refundCase;
	
	public String getRefundCase() {
		return refundCase;
	}
	public void setRefundCase(String refundCase) {
		this.refundCase = refundCase;
	}

	private String enrollId;
	private List<RefundApplyDetail> refundApplyDetailList;
	/**
	 * couponIds must not be null, or size() throws. An empty list gives an empty detail list, and
	 * a null element gives a detail with a null couponId. For ids [5, 9], the result holds two
	 * details with couponId 5, then 9.
	 */
	public SubmitBean(List<Long> couponIds,String enrollId,String refundCase){

		this.enrollId=enrollId;
		this.refundCase = refundCase;
		refundApplyDetailList = new ArrayList<RefundApplyDetail>();
		for (int i = 0; i < couponIds.size(); i++) {
			RefundApplyDetail detail = new RefundApplyDetail();
			detail.setCouponId(couponIds.get(i));
			refundApplyDetailList.add(detail);
		}
	}
	public String getEnrollId() {
		return enrollId;
	}
	public void setEnrollId(String enrollId) {
		this.enrollId = enrollId;
	}
	public List<RefundApplyDetail> getRefundApplyDetailList() {
		return refundApplyDetailList;
	}
	public void setRefundApplyDetailList(
			List<RefundApplyDetail> refundApplyDetailList) {
		this.refundApplyDetailList = refundApplyDetailList;
	}
	
}
