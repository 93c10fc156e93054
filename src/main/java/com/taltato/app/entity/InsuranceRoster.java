/*
 * Links one insurance record to an enrollment, a roster entry in it and a contact. It also stores
 * the order number and insurance number as Strings. It is a Serializable bean whose setters store
 * values unchanged.
 */
package com.taltato.app.entity;

import java.io.Serializable;

public class InsuranceRoster  implements Serializable{

	
	private Long insuranceRosterId;
	
	private Long enrollId;
	
	private Long enrollRosterId;
	
	/**
	 * insuranceId is an Integer while the other ids are Long, so a Long value must be narrowed
	 * before setInsuranceId, and null is allowed.
	 */
	private Integer insuranceId;
	
	private String orderNo;
	
	private String insuranceNo;
	
	private Long linkManId;

	
	public Long getLinkManId() {
		return linkManId;
	}

	public void setLinkManId(Long linkManId) {
		this.linkManId = linkManId;
	}

	public Long getInsuranceRosterId() {
		return insuranceRosterId;
	}

	public void setInsuranceRosterId(Long insuranceRosterId) {
		this.insuranceRosterId = insuranceRosterId;
	}

	public Long getEnrollId() {
		return enrollId;
	}

	public void setEnrollId(Long enrollId) {
		this.enrollId = enrollId;
	}

	public Long getEnrollRosterId() {
		return enrollRosterId;
	}

	public void setEnrollRosterId(Long enrollRosterId) {
		this.enrollRosterId = enrollRosterId;
	}

	public Integer getInsuranceId() {
		return insuranceId;
	}

	public void setInsuranceId(Integer insuranceId) {
		this.insuranceId = insuranceId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getInsuranceNo() {
		return insuranceNo;
	}

	public void setInsuranceNo(String insuranceNo) {
		this.insuranceNo = insuranceNo;
	}
}
