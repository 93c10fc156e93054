/*
 * Carries one order row for display: enrolment, coupon and event ids, names, three logo strings,
 * destination and time fields, head counts, money and status strings. Being Serializable, it can
 * be written whole with Java serialization. No serialVersionUID is declared, so Java derives one
 * from the members, and adding or removing a field makes copies written earlier unreadable.
 */
package com.taltato.app.entity;

import java.io.Serializable;

/**
 * One of my orders. holdTime is in epoch milliseconds.
 */
public class MyActivity implements Serializable {

	/**
	 * The boxed ids (enrollId, couponId, eventId) are null when absent, and unboxing a null one
	 * into a long throws NullPointerException.
	 */
	private Long enrollId;

	private Long couponId;

	private Long eventId;

	private String eventName;

	private String templateName;

	private String nickName;

	private String logoUrl;

	private String logoMid;

	private String logoMin;

	private String fatherPublicCode;

	private String destination;

	/**
	 * Primitive, so an unset value reads 0; a Date built from it lands at the epoch start instead
	 * of signalling that no time was given.
	 */
	private long holdTime;

	private String timeName;

	private String activeTime;

	/**
	 * adultNum and chidrenNum are ints that default to 0; a party of 2 adults and 1 child gives a
	 * head count of 3 by adding them.
	 */
	private int adultNum;

	private int chidrenNum;

	/**
	 * Boxed Double, null if absent. totalMoney is a number while couponPrice is a string, so
	 * subtracting a coupon needs parsing first: 100.0 minus Double.parseDouble("20") is 80.0.
	 */
	private Double totalMoney;

	private String couponPrice;

	private String enrollStatus;

	/**
	 * Boxed Boolean with three states (true, false or null); Boolean.TRUE.equals(needRoster)
	 * treats null as false without throwing.
	 */
	private Boolean needRoster;

	private String action;

	private String count;

	private String time;

	public Long getEnrollId() {
		return enrollId;
	}

	public void setEnrollId(Long enrollId) {
		this.enrollId = enrollId;
	}

	public Long getCouponId() {
		return couponId;
	}

	public void setCouponId(Long couponId) {
		this.couponId = couponId;
	}

	public Long getEventId() {
		return eventId;
	}

	public void setEventId(Long eventId) {
		this.eventId = eventId;
	}

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public String getTemplateName() {
		return templateName;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public String getLogoMid() {
		return logoMid;
	}

	public void setLogoMid(String logoMid) {
		this.logoMid = logoMid;
	}

	public String getLogoMin() {
		return logoMin;
	}

	public void setLogoMin(String logoMin) {
		this.logoMin = logoMin;
	}

	public String getFatherPublicCode() {
		return fatherPublicCode;
	}

	public void setFatherPublicCode(String fatherPublicCode) {
		this.fatherPublicCode = fatherPublicCode;
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public long getHoldTime() {
		return holdTime;
	}

	public void setHoldTime(long holdTime) {
		this.holdTime = holdTime;
	}

	public String getTimeName() {
		return timeName;
	}

	public void setTimeName(String timeName) {
		this.timeName = timeName;
	}

	public String getActiveTime() {
		return activeTime;
	}

	public void setActiveTime(String activeTime) {
		this.activeTime = activeTime;
	}

	public int getAdultNum() {
		return adultNum;
	}

	public void setAdultNum(int adultNum) {
		this.adultNum = adultNum;
	}

	public int getChidrenNum() {
		return chidrenNum;
	}

	public void setChidrenNum(int chidrenNum) {
		this.chidrenNum = chidrenNum;
	}

	public Double getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(Double totalMoney) {
		this.totalMoney = totalMoney;
	}

	public String getCouponPrice() {
		return couponPrice;
	}

	public void setCouponPrice(String couponPrice) {
		this.couponPrice = couponPrice;
	}

	public String getEnrollStatus() {
		return enrollStatus;
	}

	public void setEnrollStatus(String enrollStatus) {
		this.enrollStatus = enrollStatus;
	}

	public Boolean getNeedRoster() {
		return needRoster;
	}

	public void setNeedRoster(Boolean needRoster) {
		this.needRoster = needRoster;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
