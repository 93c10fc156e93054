/*
 * Holds one activity for display, with every field kept as text, including day, week, time, fans
 * and comment. No parsing or formatting happens here, so values are shown as they were set.
 */
package com.taltato.app.entity;

public class Activities {

	private String title;

	private String day;

	private String week;

	private String time;

	private String address;

	private String creator;

	/**
	 * fans and comment are strings, so any numeric use needs parsing first.
	 */
	private String fans;

	private String comment;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getFans() {
		return fans;
	}

	public void setFans(String fans) {
		this.fans = fans;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
