/*
 * Describes one prize attached to a template: ids, a description, a type, three picture strings,
 * operation and update timestamps, and upload-related fields (a file name, a java.io.File and a
 * check string) plus a Long delPrizeIds. The accessors only store and return values. No file is
 * read, written or checked here, and the three picture strings are independent of one another.
 */
package com.taltato.app.entity;

import java.io.File;
import java.io.Serializable;
import java.util.Date;

public class TemplatePrize implements Serializable{

	private Long templatePrizeId;
	private Long templateId;
	/**
	 * userId and updateUserId are separate fields; updating a record here sets neither one
	 * automatically.
	 */
	private Long userId;
	private String prizeDesc;
	private String prizeType;
	/**
	 * Setting one picture string does not fill the other two sizes; each must be set on its own.
	 */
	private String prizePicBig;
	private String prizePicMid;
	private String prizePicMin;
	/**
	 * Dates are stored by reference, so a caller that changes the Date after passing it also
	 * changes this prize.
	 */
	private Date operTime;
	private Long updateUserId;
	private Date updateTime;
	private String prizePaericulaes;
	
	private String fileName;
	/**
	 * java.io.File is Serializable and serializes only its path, so serializing this object
	 * carries the path and not the file's contents.
	 */
	private File prizeFile;
	private String cheakFile;
	/**
	 * A single Long, so it holds at most one id at a time, whatever its name suggests.
	 */
	private Long delPrizeIds;
	
	
	public String getPrizePaericulaes() {
		return prizePaericulaes;
	}
	public void setPrizePaericulaes(String prizePaericulaes) {
		this.prizePaericulaes = prizePaericulaes;
	}
	public Long getDelPrizeIds() {
		return delPrizeIds;
	}
	public void setDelPrizeIds(Long delPrizeIds) {
		this.delPrizeIds = delPrizeIds;
	}
	public String getCheakFile() {
		return cheakFile;
	}
	public void setCheakFile(String cheakFile) {
		this.cheakFile = cheakFile;
	}
	
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public File getPrizeFile() {
		return prizeFile;
	}
	public void setPrizeFile(File prizeFile) {
		this.prizeFile = prizeFile;
	}
	public Long getTemplatePrizeId() {
		return templatePrizeId;
	}
	public void setTemplatePrizeId(Long templatePrizeId) {
		this.templatePrizeId = templatePrizeId;
	}
	public Long getTemplateId() {
		return templateId;
	}
	public void setTemplateId(Long templateId) {
		this.templateId = templateId;
	}
	public Long getUserId() {
		return userId;
	}
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	public String getPrizeDesc() {
		return prizeDesc;
	}
	public void setPrizeDesc(String prizeDesc) {
		this.prizeDesc = prizeDesc;
	}
	public String getPrizeType() {
		return prizeType;
	}
	public void setPrizeType(String prizeType) {
		this.prizeType = prizeType;
	}
	public String getPrizePicBig() {
		return prizePicBig;
	}
	public void setPrizePicBig(String prizePicBig) {
		this.prizePicBig = prizePicBig;
	}
	public String getPrizePicMid() {
		return prizePicMid;
	}
	public void setPrizePicMid(String prizePicMid) {
		this.prizePicMid = prizePicMid;
	}
	public String getPrizePicMin() {
		return prizePicMin;
	}
	public void setPrizePicMin(String prizePicMin) {
		this.prizePicMin = prizePicMin;
	}
	public Date getOperTime() {
		return operTime;
	}
	public void setOperTime(Date operTime) {
		this.operTime = operTime;
	}
	public Long getUpdateUserId() {
		return updateUserId;
	}
	public void setUpdateUserId(Long updateUserId) {
		this.updateUserId = updateUserId;
	}
	public Date getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
	
}
