/*
 * Carries a category's id and name like Classify but without the icon. It is Serializable, so an
 * instance can be serialized whole.
 */
package com.taltato.app.entity;

import java.io.Serializable;

public class ClassifyList implements Serializable {

	private String tagsId;

	private String tagsName;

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
}
