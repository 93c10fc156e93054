/*
 * Holds one code entry as a plain serializable bean: an id, a kind id, a code string, a display
 * name and an order number. Each field is read and written through its own getter and setter, with
 * no checks and no derived values.
 */
package com.taltato.app.entity;

import java.io.Serializable;

public class PublicCode implements Serializable{
	
	/**
	 * A fixed serialVersionUID keeps previously serialized instances readable, as long as later
	 * field changes stay compatible.
	 */
	private static final long serialVersionUID = 690400231464759700L;
	private Integer publicCodeId;
    private Integer kindId;
    private String publicCode;
    private String publicName;
    private Integer orderNum;
	public Integer getOrderNum() {
		return orderNum;
	}
	public void setOrderNum(Integer orderNum) {
		this.orderNum = orderNum;
	}
	public Integer getPublicCodeId() {
		return publicCodeId;
	}
	public void setPublicCodeId(Integer publicCodeId) {
		this.publicCodeId = publicCodeId;
	}
	public Integer getKindId() {
		return kindId;
	}
	public void setKindId(Integer kindId) {
		this.kindId = kindId;
	}
	public String getPublicCode() {
		return publicCode;
	}
	public void setPublicCode(String publicCode) {
		this.publicCode = publicCode;
	}
	public String getPublicName() {
		return publicName;
	}
	public void setPublicName(String publicName) {
		this.publicName = publicName;
	}
}
