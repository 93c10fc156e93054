/*
 * Carries one event as listed for a user, together with that user's enrollment in it. This covers
 * event text and logo images, public codes, schedule, order number and prices, head counts, and
 * the list of EnrollRoster entries. It is a Serializable bean with no logic, and each getter
 * returns what its setter stored. Unlike EventInvite, its times are Long numbers, createTime is a
 * String and templateId is a String rather than a Long, so copying values between the two classes
 * needs conversion.
 */
package com.taltato.app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's members. Adding,
 * removing or retyping a member changes it, and older serialized forms then fail to deserialize.
 */
public class EventListEntity implements Serializable{

	
	
	
	private Long eventId;
	 
	private String templateId;
	 
	private String templateName;
	private String eventName;
	private String timeName;
	 
	private String content;
	 
	private String logoUrl;
	 
	private String logoMin;
	 
	private String logoMid;
	 
	private String sonPublicCode;
	 
	private String fatherPublicCode;
	 
	private String address;
	 
	private String status;
	 
	private String createTime;
	
	/**
	 * Times are held as Long rather than Date; their unit is fixed by whoever fills them, and null
	 * means not set.
	 */
	private Long startTime;
	 
	private Long endTime;
	 
	private Long holdTime;
	 
	private String orderNum;//订单号
	
	private Long userId;
	/**
	 * enrollId is a primitive int while the other ids are Long, so it reads 0 until set, and a
	 * Long id must be narrowed to fit here.
	 */
	private int enrollId;//报名
	
	/**
	 * adultNum and chidrenNum are primitive ints that default to 0, so a fresh instance reports no
	 * people until both are set.
	 */
	private int adultNum;
	
	private int chidrenNum;
	
	private String attendStatus;
	
	private Long templateTimeId;
	/**
	 * totalPrice and totalMoney are Strings while adultPrice is a double, so combining them
	 * requires parsing, and a null or non-numeric string fails at that step.
	 */
	private String totalPrice;//订单总价格
	private String totalMoney;//订单总优惠
	private String taskStatus;//js 点击标记
	
	/**
	 * The setter keeps the caller's list itself, not a copy, so adding to or removing from that
	 * list afterwards changes this entity's roster; null is stored as given.
	 */
	private List<EnrollRoster> enrollRosterList;
	private double adultPrice;
	/**
	 * @return the eventName
	 */
	public String getEventName() {
		return eventName;
	}
	/**
	 * @param eventName the eventName to set
	 */
	public void setEventName(String eventName) {
		this.eventName = eventName;
	}
	/**
	 * @return the timeName
	 */
	public String getTimeName() {
		return timeName;
	}
	/**
	 * @param timeName the timeName to set
	 */
	public void setTimeName(String timeName) {
		this.timeName = timeName;
	}
	/**
	 * @return the content
	 */
	public String getContent() {
		return content;
	}
	/**
	 * @param content the content to set
	 */
	public void setContent(String content) {
		this.content = content;
	}
	
	
	public void setAddress(String address) {
		this.address = address;
	}
	public void setAdultNum(int adultNum) {
		this.adultNum = adultNum;
	}
	public void setAdultPrice(double adultPrice) {
		this.adultPrice = adultPrice;
	}
	public void setAttendStatus(String attendStatus) {
		this.attendStatus = attendStatus;
	}
	public void setChidrenNum(int chidrenNum) {
		this.chidrenNum = chidrenNum;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setDestination(String destination) {
		this.destination = destination;
	}
	public void setEndTime(Long endTime) {
		this.endTime = endTime;
	}
	public void setEnrollId(int enrollId) {
		this.enrollId = enrollId;
	}
	public void setEnrollRosterList(List<EnrollRoster> enrollRosterList) {
		this.enrollRosterList = enrollRosterList;
	}
	public void setEventId(Long eventId) {
		this.eventId = eventId;
	}
	
	public void setFatherPublicCode(String fatherPublicCode) {
		this.fatherPublicCode = fatherPublicCode;
	}
	/**
	 * @return the orderNum
	 */
	public String getOrderNum() {
		return orderNum;
	}
	/**
	 * @param orderNum the orderNum to set
	 */
	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}
	public void setHoldTime(Long holdTime) {
		this.holdTime = holdTime;
	}
	public void setLogoMid(String logoMid) {
		this.logoMid = logoMid;
	}
	public void setLogoMin(String logoMin) {
		this.logoMin = logoMin;
	}
	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}
	public void setSonPublicCode(String sonPublicCode) {
		this.sonPublicCode = sonPublicCode;
	}
	public void setStartTime(Long startTime) {
		this.startTime = startTime;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTaskStatus(String taskStatus) {
		this.taskStatus = taskStatus;
	}
	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}
	public void setTemplateTimeId(Long templateTimeId) {
		this.templateTimeId = templateTimeId;
	}
	public void setTotalMoney(String totalMoney) {
		this.totalMoney = totalMoney;
	}
	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	public String getAddress() {
		return address;
	}
	public int getAdultNum() {
		return adultNum;
	}
	public double getAdultPrice() {
		return adultPrice;
	}
	public String getAttendStatus() {
		return attendStatus;
	}
	public int getChidrenNum() {
		return chidrenNum;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getDestination() {
		return destination;
	}
	public Long getEndTime() {
		return endTime;
	}
	public int getEnrollId() {
		return enrollId;
	}
	public List<EnrollRoster> getEnrollRosterList() {
		return enrollRosterList;
	}
	public Long getEventId() {
		return eventId;
	}
	public String getFatherPublicCode() {
		return fatherPublicCode;
	}
	public Long getHoldTime() {
		return holdTime;
	}
	public String getLogoMid() {
		return logoMid;
	}
	public String getLogoMin() {
		return logoMin;
	}
	public String getLogoUrl() {
		return logoUrl;
	}
	public String getSonPublicCode() {
		return sonPublicCode;
	}
	public Long getStartTime() {
		return startTime;
	}
	public String getStatus() {
		return status;
	}
	public String getTaskStatus() {
		return taskStatus;
	}
	public String getTemplateId() {
		return templateId;
	}
	public String getTemplateName() {
		return templateName;
	}
	public Long getTemplateTimeId() {
		return templateTimeId;
	}
	public String getTotalMoney() {
		return totalMoney;
	}
	public String getTotalPrice() {
		return totalPrice;
	}
	public Long getUserId() {
		return userId;
	}
	/**
	 * Declared after the accessors but still an ordinary field; getDestination returns null until
	 * setDestination is called.
	 */
	private String destination;

}
