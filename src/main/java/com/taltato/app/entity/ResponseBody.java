/*
 * Gathers the fields of one response into a serializable bean. It holds a status flag and message,
 * a content string, paging counts in both string and int form, timestamps, counters, three int
 * statuses, and a DaliyDiscuss object. Each field has a getter and setter that store or return the
 * value as given. Nothing keeps the string counts (RECORD_COUNT, PAGE_COUNT) in step with the int
 * counts (recordCount, pageCount); each pair must be set separately.
 */
package com.taltato.app.entity;

import java.io.Serializable;
import java.util.Date;

public class ResponseBody implements Serializable {
	private String flag;
	private String msg;
	private String content;
	private String UPDATE_TAG;
	private String VERSION;
	private String RECORD_COUNT;
	private String PAGE_COUNT;
	private String OK;
	private String FAILE;
	/**
	 * Primitive ints default to 0, so an unset count cannot be told apart from a real zero, unlike
	 * the String counts, which stay null.
	 */
	private int pageCount;
	private int recordCount;
	/**
	 * The setter stores the caller's Date itself, so changing that Date afterwards also changes
	 * this response.
	 */
	private Date systemTime;
	private String countEventNumbers;
	private String countPersonNumbers;
	private String countAboutme;

	/**
	 * Primitive long, so it defaults to 0. It is separate from the newMsg object of type
	 * DaliyDiscuss declared further down.
	 */
	private long daliyDiscuss;
	private String score;

	private int aStatus;
	private int bStatus;
	private int cStatus;
	private Date searchTime;

	/**
	 * Held as a single String, not a collection; any list structure lives inside the string.
	 */
	private String eventList;

	public String getEventList() {
		return eventList;
	}

	public void setEventList(String eventList) {
		this.eventList = eventList;
	}

	public Date getSearchTime() {
		return searchTime;
	}

	public void setSearchTime(Date searchTime) {
		this.searchTime = searchTime;
	}

	public long getDaliyDiscuss() {
		return daliyDiscuss;
	}

	public void setDaliyDiscuss(long daliyDiscuss) {
		this.daliyDiscuss = daliyDiscuss;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	/**
	 * Under standard bean naming, the two leading capitals in setAStatus and getAStatus make the
	 * property name AStatus, so reflection-based mappers may expose it that way instead of as
	 * aStatus.
	 */
	public void setAStatus(int aStatus) {
		this.aStatus = aStatus;
	}

	public void setBStatus(int bStatus) {
		this.bStatus = bStatus;
	}

	public void setCStatus(int cStatus) {
		this.cStatus = cStatus;
	}

	public int getAStatus() {
		return aStatus;
	}

	public int getBStatus() {
		return bStatus;
	}

	public int getCStatus() {
		return cStatus;
	}

	public String getCountAboutme() {
		return countAboutme;
	}

	public void setCountAboutme(String countAboutme) {
		this.countAboutme = countAboutme;
	}

	public String getCountEventNumbers() {
		return countEventNumbers;
	}

	public void setCountEventNumbers(String countEventNumbers) {
		this.countEventNumbers = countEventNumbers;
	}

	public String getCountPersonNumbers() {
		return countPersonNumbers;
	}

	public void setCountPersonNumbers(String countPersonNumbers) {
		this.countPersonNumbers = countPersonNumbers;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public int getRecordCount() {
		return recordCount;
	}

	public void setRecordCount(int recordCount) {
		this.recordCount = recordCount;
	}

	public Date getSystemTime() {
		return systemTime;
	}

	public void setSystemTime(Date systemTime) {
		this.systemTime = systemTime;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUPDATE_TAG() {
		return UPDATE_TAG;
	}

	public void setUPDATE_TAG(String updateTag) {
		// The parameter name differs from the field, so the unqualified assignment targets the
		// field without needing this.
		UPDATE_TAG = updateTag;
	}

	public String getVERSION() {
		return VERSION;
	}

	public void setVERSION(String version) {
		VERSION = version;
	}

	public String getRECORD_COUNT() {
		return RECORD_COUNT;
	}

	public void setRECORD_COUNT(String recordCount) {
		RECORD_COUNT = recordCount;
	}

	public String getPAGE_COUNT() {
		return PAGE_COUNT;
	}

	public void setPAGE_COUNT(String pageCount) {
		PAGE_COUNT = pageCount;
	}

	public String getOK() {
		return OK;
	}

	public void setOK(String ok) {
		OK = ok;
	}

	public String getFAILE() {
		return FAILE;
	}

	public void setFAILE(String faile) {
		FAILE = faile;
	}

	/**
	 * Declared near the end of the class but usable by every method; it is null until setNewMsg is
	 * called.
	 */
	private DaliyDiscuss newMsg;

	public DaliyDiscuss getNewMsg() {
		return newMsg;
	}

	public void setNewMsg(DaliyDiscuss newMsg) {
		this.newMsg = newMsg;
	}

}
