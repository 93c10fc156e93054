package com.taltato.app.entity;

import java.io.Serializable;

public class ClassifyList implements Serializable {

	private String tagsName;

	public String getTagsName() {
		return tagsName;
	}

	public void setTagsName(String tagsName) {
		this.tagsName = tagsName;
	}
}
