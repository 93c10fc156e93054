/*
 * Describes one recommended slot with its place, title, logo, community and target. type decides
 * what actionId means, so the two must be read together.
 */
package com.taltato.app.entity;

/**
 * A recommended slot. type "1" points actionId at a tag and "2" at an event.
 */
public class Recommend {

	private String recommendPlace;

	/**
	 * Kept as a string, so test it with "1".equals(type), which also copes with a null type.
	 */
	private String type;

	/**
	 * Null when not set. Its meaning follows type: type "2" with actionId 42 points at event 42.
	 */
	private Long actionId;

	private Long communityId;

	private String title;

	private String logoMid;

	public String getRecommendPlace() {
		return recommendPlace;
	}

	public void setRecommendPlace(String recommendPlace) {
		this.recommendPlace = recommendPlace;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Long getActionId() {
		return actionId;
	}

	public void setActionId(Long actionId) {
		this.actionId = actionId;
	}

	public Long getCommunityId() {
		return communityId;
	}

	public void setCommunityId(Long communityId) {
		this.communityId = communityId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLogoMid() {
		return logoMid;
	}

	public void setLogoMid(String logoMid) {
		this.logoMid = logoMid;
	}
}
