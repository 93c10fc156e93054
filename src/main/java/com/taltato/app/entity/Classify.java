/*
 * Plain holder for a category's id, name and icon link, all as text, with no logic.
 */
package com.taltato.app.entity;

/**
 * An event category.
 */
public class Classify {

	/**
	 * tagsId and tagsName match ClassifyList's fields, which leave out only the icon.
	 */
	private String tagsId;

	private String tagsName;

	private String tagsIcons;

	public String getTagsId() {
		return tagsId;
	}

	public void setTagsId(String tagsId) {
		this.tagsId = tagsId;
	}

	public String getTagsName() {
		return tagsName;
	}

	public void setTagsName(String tagsName) {
		this.tagsName = tagsName;
	}

	public String getTagsIcons() {
		return tagsIcons;
	}

	public void setTagsIcons(String tagsIcons) {
		this.tagsIcons = tagsIcons;
	}
}
