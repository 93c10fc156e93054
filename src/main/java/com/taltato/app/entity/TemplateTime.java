/*
 * Holds one time slot of a template: ids, a name, several Date fields, a useropt string, and a
 * stop reason with a stop time. Accessors store and return the caller's Date objects directly, so
 * no copy is made, and no ordering among the dates is enforced.
 */
package com.taltato.app.entity;

import java.io.Serializable;
import java.util.Date;

public class TemplateTime implements Serializable {

	private Long templateTimeId;
	private Long templateId;
	private String timeName;
	private Date holdTime;
	private Date endDate;
	/**
	 * A free-form string, stored without any check on its value.
	 */
	private String useropt;
	private Date activTime;
	private Date startTime;
	private Date taskEndTime;
	private Date beginDate;
	/**
	 * stopReason and stopTime are set independently, so either one can be non-null while the other
	 * is still null.
	 */
	private String stopReason;
	private Date stopTime;

	public Date getStopTime() {
		return stopTime;
	}

	public void setStopTime(Date stopTime) {
		this.stopTime = stopTime;
	}

	public String getStopReason() {
		return stopReason;
	}

	public void setStopReason(String stopReason) {
		this.stopReason = stopReason;
	}

	/**
	 * These four setters sit before their getters; declaration order has no effect on behavior.
	 */
	public void setBeginDate(Date beginDate) {
		this.beginDate = beginDate;
	}

	public void setTaskEndTime(Date taskEndTime) {
		this.taskEndTime = taskEndTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public void setActivTime(Date activTime) {
		this.activTime = activTime;
	}

	public Date getBeginDate() {
		return beginDate;
	}

	public Date getTaskEndTime() {
		return taskEndTime;
	}

	public Date getStartTime() {
		return startTime;
	}

	public Date getActivTime() {
		return activTime;
	}

	public String getUseropt() {
		return useropt;
	}

	public void setUseropt(String useropt) {
		this.useropt = useropt;
	}

	public Long getTemplateTimeId() {
		return templateTimeId;
	}

	public void setTemplateTimeId(Long templateTimeId) {
		this.templateTimeId = templateTimeId;
	}

	public Long getTemplateId() {
		return templateId;
	}

	public void setTemplateId(Long templateId) {
		this.templateId = templateId;
	}

	public String getTimeName() {
		return timeName;
	}

	public void setTimeName(String timeName) {
		this.timeName = timeName;
	}

	public Date getHoldTime() {
		return holdTime;
	}

	public void setHoldTime(Date holdTime) {
		this.holdTime = holdTime;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
}
