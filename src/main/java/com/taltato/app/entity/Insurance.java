/*
 * Plain Serializable holder for an insurance option's id, name, intro, HTML details and price,
 * with no logic.
 */
package com.taltato.app.entity;

import java.io.Serializable;

/**
 * insuranceInfo is HTML.
 */
public class Insurance implements Serializable {

	/**
	 * insuranceId is a boxed Integer and may be null.
	 */
	private Integer insuranceId;

	private String insuranceName;

	private String insuranceIntro;

	private String insuranceInfo;

	/**
	 * price is a double, so sums can pick up binary rounding: 0.1 + 0.2 gives 0.30000000000000004.
	 */
	private double price;

	public Integer getInsuranceId() {
		return insuranceId;
	}

	public void setInsuranceId(Integer insuranceId) {
		this.insuranceId = insuranceId;
	}

	public String getInsuranceName() {
		return insuranceName;
	}

	public void setInsuranceName(String insuranceName) {
		this.insuranceName = insuranceName;
	}

	public String getInsuranceIntro() {
		return insuranceIntro;
	}

	public void setInsuranceIntro(String insuranceIntro) {
		this.insuranceIntro = insuranceIntro;
	}

	public String getInsuranceInfo() {
		return insuranceInfo;
	}

	public void setInsuranceInfo(String insuranceInfo) {
		this.insuranceInfo = insuranceInfo;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}
}
