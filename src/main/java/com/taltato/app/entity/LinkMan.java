/*
 * Plain Serializable holder for a contact person's id, real name, phone number and email, all
 * nullable and unchecked.
 */
package com.taltato.app.entity;

import java.io.Serializable;

public class LinkMan implements Serializable {

	/**
	 * linkManId is a boxed Long, so it is null when not set.
	 */
	private Long linkManId;

	private String realName;

	private String telphone;

	private String email;

	public Long getLinkManId() {
		return linkManId;
	}

	public void setLinkManId(Long linkManId) {
		this.linkManId = linkManId;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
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
}
