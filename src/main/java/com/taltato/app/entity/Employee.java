/*
 * Holds a user's profile and privacy choices as a Serializable bean with no logic. Identity and
 * contact fields are text. birth is a Date stored next to a separate int age, and nothing here
 * keeps the two in agreement. The privacy choices are primitive booleans that read false until
 * set, while emailBinding alone is boxed and can be null.
 */
package com.taltato.app.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * Personal profile and privacy settings of a user. sex is "1" for male and "2" for female.
 */
public class Employee implements Serializable {

	private Long employeeId;

	/**
	 * sex is text, so test it with "1".equals(sex) and "2".equals(sex); any other value, null
	 * included, matches neither.
	 */
	private String sex;

	private int age;

	private Date birth;

	/**
	 * birthIsOpen is a primitive, so it is false when not set.
	 */
	private boolean birthIsOpen;

	private String mobile;

	private String email;

	/**
	 * emailBinding is a boxed Boolean and may be null, unlike the primitive flags; unboxing a null
	 * value throws NullPointerException.
	 */
	private Boolean emailBinding;

	private String areaCode;

	private String homeTown;

	private String companyName;

	private String dutyName;

	private String industry;

	private String school;

	private String intro;

	private String dislike;

	/**
	 * eventRestrict, recordRestrict, isInvisible and acceptStrangerInvite are primitives that
	 * default to false.
	 */
	private boolean eventRestrict;

	private boolean recordRestrict;

	/**
	 * The accessors are getIsInvisible and setIsInvisible, so bean tooling sees a property named
	 * isInvisible rather than invisible.
	 */
	private boolean isInvisible;

	private boolean acceptStrangerInvite;

	public Long getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Long employeeId) {
		this.employeeId = employeeId;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public Date getBirth() {
		return birth;
	}

	public void setBirth(Date birth) {
		this.birth = birth;
	}

	public boolean isBirthIsOpen() {
		return birthIsOpen;
	}

	public void setBirthIsOpen(boolean birthIsOpen) {
		this.birthIsOpen = birthIsOpen;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Boolean getEmailBinding() {
		return emailBinding;
	}

	public void setEmailBinding(Boolean emailBinding) {
		this.emailBinding = emailBinding;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getHomeTown() {
		return homeTown;
	}

	public void setHomeTown(String homeTown) {
		this.homeTown = homeTown;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getDutyName() {
		return dutyName;
	}

	public void setDutyName(String dutyName) {
		this.dutyName = dutyName;
	}

	public String getIndustry() {
		return industry;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public String getSchool() {
		return school;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getDislike() {
		return dislike;
	}

	public void setDislike(String dislike) {
		this.dislike = dislike;
	}

	public boolean isEventRestrict() {
		return eventRestrict;
	}

	public void setEventRestrict(boolean eventRestrict) {
		this.eventRestrict = eventRestrict;
	}

	public boolean isRecordRestrict() {
		return recordRestrict;
	}

	public void setRecordRestrict(boolean recordRestrict) {
		this.recordRestrict = recordRestrict;
	}

	public boolean getIsInvisible() {
		return isInvisible;
	}

	public void setIsInvisible(boolean isInvisible) {
		this.isInvisible = isInvisible;
	}

	public boolean isAcceptStrangerInvite() {
		return acceptStrangerInvite;
	}

	public void setAcceptStrangerInvite(boolean acceptStrangerInvite) {
		this.acceptStrangerInvite = acceptStrangerInvite;
	}
}
