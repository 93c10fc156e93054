/*
 * Plain Serializable holder for a community's id, name, logo link and background image link, with
 * no logic.
 */
package com.taltato.app.entity;

import java.io.Serializable;

/**
 * communityId is numeric text.
 */
public class Community implements Serializable {

	/**
	 * The id is kept as a String, so numeric use needs parsing: Long.parseLong("12") gives 12,
	 * while non-numeric text throws NumberFormatException.
	 */
	private String communityId;

	private String communityName;

	private String logoUrl;

	private String backgroundImg;

	public String getCommunityId() {
		return communityId;
	}

	public void setCommunityId(String communityId) {
		this.communityId = communityId;
	}

	public String getCommunityName() {
		return communityName;
	}

	public void setCommunityName(String communityName) {
		this.communityName = communityName;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public String getBackgroundImg() {
		return backgroundImg;
	}

	public void setBackgroundImg(String backgroundImg) {
		this.backgroundImg = backgroundImg;
	}
}
