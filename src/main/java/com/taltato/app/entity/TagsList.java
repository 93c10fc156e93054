/*
 * Groups a category's tagsId and tagsName with its Tags. tagsId is a String here but an Integer in
 * Tags, so comparing them needs a conversion such as String.valueOf.
 */
package com.taltato.app.entity;

import java.util.List;

/**
 * A tag category and its tags.
 */
public class TagsList {

	private String tagsId;

	private String tagsName;

	private List<Tags> tagsList;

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

	public List<Tags> getTagsList() {
		return tagsList;
	}

	public void setTagsList(List<Tags> tagsList) {
		this.tagsList = tagsList;
	}
}
