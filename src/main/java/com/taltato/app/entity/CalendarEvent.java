/*
 * Plain holder for a calendar entry's title, description and time span, with no check that endTime
 * comes after startTime.
 */
package com.taltato.app.entity;

/**
 * startTime and endTime are epoch milliseconds.
 */
public class CalendarEvent {

	private String title;

	private String description;

	/**
	 * Both times are primitive longs and default to 0, the epoch itself, when not set.
	 */
	private long startTime;

	private long endTime;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}
}
