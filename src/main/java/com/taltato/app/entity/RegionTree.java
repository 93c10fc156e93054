/*
 * Holds an id, display text and state string for one region; Place extends it without adding
 * members.
 */
package com.taltato.app.entity;

/**
 * A region node; id is the area code.
 */
public class RegionTree {

	private String id;

	private String text;

	private String state;

	/**
	 * Place declares no constructor, so its implicit one calls this; removing it breaks Place.
	 */
	public RegionTree() {
	}

	/**
	 * Takes id, state, text in that order, not the field order, so swapped arguments mix the name
	 * and state silently.
	 */
	public RegionTree(String id, String state, String text) {
		this.id = id;
		this.state = state;
		this.text = text;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
