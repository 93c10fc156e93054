/*
 * Holds one recommendation entry as four Strings, a flag, a message, a link address and a link
 * logo, each with a plain getter and setter.
 */
package com.taltato.app.entity;

import java.io.Serializable;

public class EventRecommend  implements Serializable{
 
	
	private String flag;
	
	
	private String linkAddress;
 
	private String msg;


	public String getFlag() {
		return flag;
	}


	public String getLinkAddress() {
		return linkAddress;
	}


	public String getMsg() {
		return msg;
	}


	public void setMsg(String msg) {
		this.msg = msg;
	}


	public void setLinkAddress(String linkAddress) {
		this.linkAddress = linkAddress;
	}


	/**
	 * @return the linkLogo
	 */
	public String getLinkLogo() {
		return linkLogo;
	}


	/**
	 * @param linkLogo the linkLogo to set
	 */
	public void setLinkLogo(String linkLogo) {
		this.linkLogo = linkLogo;
	}


	public void setFlag(String flag) {
		this.flag = flag;
	}


	/**
	 * Declared after the accessors; like the other three fields, it starts as null.
	 */
	private String linkLogo;
}
