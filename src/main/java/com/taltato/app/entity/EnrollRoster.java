/*
 * Holds one person entered under an enrollment: real name, ID number and certificate type, sex,
 * phone and email, a child flag, an insurance flag, and the event name and hold time. It is a
 * Serializable bean with no logic, so each getter returns whatever the last setter stored. The
 * enrollment appears twice, as the numeric enrollId and as the Enroll object in enrollEnrollId.
 * Nothing links the two, so a caller that changes one must set the other itself.
 */
package com.taltato.app.entity;

import java.io.Serializable;
import java.util.Date;

public class EnrollRoster implements Serializable{
	
	/**
	 * 编号：
		1.花名册标识号
		2.报名ID
		3.真实姓名
		4.身份证号码
		5.小孩标志 false 不是小孩 true 是小孩
		6.性别
	 */
	private static final long serialVersionUID = 3311605606424485556L;

	private Long enrollRosterId;
	
	private Long linkmanId;
	
	private Long enrollId;
	
	private String realName;
	
	private String idcard;
	
	private String sex;
	
	/**
	 * Primitive boolean, so a new roster entry counts as not a child until setIsChidren(true) is
	 * called.
	 */
	private boolean isChidren;
	
	private Enroll enrollEnrollId;
	
	/**
	 * Boxed Boolean, unlike isChidren, so it has three states; unboxing getIsInsurance() into a
	 * boolean throws NullPointerException while it is still null.
	 */
	private Boolean isInsurance;
	
	private String telphone;
	
	private String email;
	
	private String certificateType;
	
	private String eventName;
	/**
	 * getHoldTime returns this same Date object, so a caller that mutates it also changes the
	 * roster entry.
	 */
	private Date holdTime;
	
	
	public String getCertificateType() {
		return certificateType;
	}
	public void setCertificateType(String certificateType) {
		this.certificateType = certificateType;
	}
	public String getTelphone() {
		return telphone;
	}
	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}
	
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public Long getLinkmanId() {
		return linkmanId;
	}
	public void setLinkmanId(Long linkmanId) {
		this.linkmanId = linkmanId;
	}
	public Boolean getIsInsurance() {
		return isInsurance;
	}
	public void setIsInsurance(Boolean isInsurance) {
		this.isInsurance = isInsurance;
	}
	public Long getEnrollRosterId() {
		return enrollRosterId;
	}
	public void setEnrollRosterId(Long enrollRosterId) {
		this.enrollRosterId = enrollRosterId;
	}
	public Long getEnrollId() {
		return enrollId;
	}
	public void setEnrollId(Long enrollId) {
		this.enrollId = enrollId;
	}
	public String getRealName() {
		return realName;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public String getIdcard() {
		return idcard;
	}
	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public boolean getIsChidren() {
		return isChidren;
	}
	public void setIsChidren(boolean isChidren) {
		this.isChidren = isChidren;
	}
	public void setEnrollEnrollId(Enroll enrollEnrollId) {
		this.enrollEnrollId = enrollEnrollId;
	}
	public Enroll getEnrollEnrollId() {
		return enrollEnrollId;
	}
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
	 * @return the holdTime
	 */
	public Date getHoldTime() {
		return holdTime;
	}
	/**
	 * @param holdTime the holdTime to set
	 */
	public void setHoldTime(Date holdTime) {
		this.holdTime = holdTime;
	}
}
