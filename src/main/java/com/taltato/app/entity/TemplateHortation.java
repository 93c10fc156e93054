/*
 * Holds one template's hortation settings as a serializable bean: several counts, discount and
 * cash values, a free flag, two investment rates, an open type and time, and a set of Hortation
 * objects. Every field has a plain getter and setter with no checks. The Hortation set starts
 * empty, while all other fields start null. Nothing here keeps the total count consistent with the
 * male and female counts.
 */
package com.taltato.app.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class TemplateHortation implements Serializable {

	private Long templateHortationId;
	private Long templateId;
	private String hortationName;
	private String hortationType;
	private Integer lowerNum;
	/**
	 * Stored on its own: setting the male count to 3 and the female count to 4 leaves this total
	 * unchanged.
	 */
	private Integer hortationTotalNum;
	private Integer hortationMaleNum;
	private Integer hortationFemaleNum;
	/**
	 * Boxed Doubles that stay null until set, so unboxing them into double arithmetic before they
	 * are set throws NullPointerException.
	 */
	private Double discount;
	private Double cash;
	/**
	 * A boxed Boolean has three states (true, false, null), which is why its getter is getFreeFlag
	 * rather than an is-getter.
	 */
	private Boolean freeFlag;
	private Date createDate;
	private Long userId;
	/**
	 * Float rates are stored as given, with no range limit and no requirement that the two rates
	 * add up to any total.
	 */
	private Float taltatoInvestmentRate;
	private Float sellerInvestmentRate;
	private String openHortationType;
	private Date openHortationTime;
	
	
	
	public String getOpenHortationType() {
		return openHortationType;
	}

	public void setOpenHortationType(String openHortationType) {
		this.openHortationType = openHortationType;
	}

	public Long getTemplateHortationId() {
		return templateHortationId;
	}

	public void setTemplateHortationId(Long templateHortationId) {
		this.templateHortationId = templateHortationId;
	}

	public Long getTemplateId() {
		return templateId;
	}

	public void setTemplateId(Long templateId) {
		this.templateId = templateId;
	}

	public String getHortationName() {
		return hortationName;
	}

	public void setHortationName(String hortationName) {
		this.hortationName = hortationName;
	}

	public String getHortationType() {
		return hortationType;
	}

	public void setHortationType(String hortationType) {
		this.hortationType = hortationType;
	}

	public Integer getLowerNum() {
		return lowerNum;
	}

	public void setLowerNum(Integer lowerNum) {
		this.lowerNum = lowerNum;
	}

	public Integer getHortationTotalNum() {
		return hortationTotalNum;
	}

	public void setHortationTotalNum(Integer hortationTotalNum) {
		this.hortationTotalNum = hortationTotalNum;
	}

	public Integer getHortationMaleNum() {
		return hortationMaleNum;
	}

	public void setHortationMaleNum(Integer hortationMaleNum) {
		this.hortationMaleNum = hortationMaleNum;
	}

	public Integer getHortationFemaleNum() {
		return hortationFemaleNum;
	}

	public void setHortationFemaleNum(Integer hortationFemaleNum) {
		this.hortationFemaleNum = hortationFemaleNum;
	}

	public Double getDiscount() {
		return discount;
	}

	public void setDiscount(Double discount) {
		this.discount = discount;
	}

	public Double getCash() {
		return cash;
	}

	public void setCash(Double cash) {
		this.cash = cash;
	}

	public Boolean getFreeFlag() {
		return freeFlag;
	}

	public void setFreeFlag(Boolean freeFlag) {
		this.freeFlag = freeFlag;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Float getTaltatoInvestmentRate() {
		return taltatoInvestmentRate;
	}

	public void setTaltatoInvestmentRate(Float taltatoInvestmentRate) {
		this.taltatoInvestmentRate = taltatoInvestmentRate;
	}

	public Float getSellerInvestmentRate() {
		return sellerInvestmentRate;
	}

	public void setSellerInvestmentRate(Float sellerInvestmentRate) {
		this.sellerInvestmentRate = sellerInvestmentRate;
	}

	/**
	 * Takes a raw Set, so the element type is not checked at compile time. The set is stored by
	 * reference and replaces the initial empty one.
	 */
	public void setHortationsTemplateHortationId(Set hortationsTemplateHortationId) {
		this.hortationsTemplateHortationId = hortationsTemplateHortationId;
	}

	public Set<Hortation> getHortationsTemplateHortationId() {
		return hortationsTemplateHortationId;
	}

	/**
	 * A raw HashSet with initial capacity 0 assigned to a typed Set. The capacity only sizes the
	 * backing table, so the set starts empty and grows on its first add.
	 */
	private Set<Hortation> hortationsTemplateHortationId = new HashSet(0);

	public Date getOpenHortationTime() {
		return openHortationTime;
	}

	public void setOpenHortationTime(Date openHortationTime) {
		this.openHortationTime = openHortationTime;
	}
}
