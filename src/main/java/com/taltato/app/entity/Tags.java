/*
 * Describes one tag with name, colour, icon, two type codes, parent id and userOpt. Both type
 * codes are strings, so compare them with equals rather than ==. Serializable, so tags in a User's
 * tagsList are written along with that User.
 */
package com.taltato.app.entity;

import java.io.Serializable;

/**
 * A tag. tagsType "1" is an interest and "5" a custom tag; userTagsType "1" is about-me and "2" love.
 */
public class Tags implements Serializable {

	private Integer tagsId;

	private String tagsName;

	private String tagsColor;

	private String tagsIcons;

	private String tagsType;

	private String userTagsType;

	/**
	 * Boxed, so it can be null, and unboxing a null value to int throws NullPointerException.
	 */
	private Integer parTagsId;

	private String userOpt;

	/**
	 * Empty constructor, so every field starts null.
	 */
	public Tags() {
	}

	/**
	 * Builds a display tag with only a name and colour; tagsId, parTagsId and both type codes stay
	 * null, so code that unboxes tagsId must handle that case.
	 */
	public Tags(String tagsName, String tagsColor) {
		this.tagsName = tagsName;
		this.tagsColor = tagsColor;
	}

	public Integer getTagsId() {
		return tagsId;
	}

	public void setTagsId(Integer tagsId) {
		this.tagsId = tagsId;
	}

	public String getTagsName() {
		return tagsName;
	}

	public void setTagsName(String tagsName) {
		this.tagsName = tagsName;
	}

	public String getTagsColor() {
		return tagsColor;
	}

	public void setTagsColor(String tagsColor) {
		this.tagsColor = tagsColor;
	}

	public String getTagsIcons() {
		return tagsIcons;
	}

	public void setTagsIcons(String tagsIcons) {
		this.tagsIcons = tagsIcons;
	}

	public String getTagsType() {
		return tagsType;
	}

	public void setTagsType(String tagsType) {
		this.tagsType = tagsType;
	}

	public String getUserTagsType() {
		return userTagsType;
	}

	public void setUserTagsType(String userTagsType) {
		this.userTagsType = userTagsType;
	}

	public Integer getParTagsId() {
		return parTagsId;
	}

	public void setParTagsId(Integer parTagsId) {
		this.parTagsId = parTagsId;
	}

	public String getUserOpt() {
		return userOpt;
	}

	public void setUserOpt(String userOpt) {
		this.userOpt = userOpt;
	}
}
