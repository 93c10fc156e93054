/*
 * Holds one chat message as a bean with getters and setters and no logic. Sender, recipient,
 * content, picture, date, read state, owning login user and the int codes for content type and
 * send state are all set by whoever fills it. Being Serializable, an instance serializes whole,
 * with its Date and boxed fields.
 */
package com.taltato.app.db.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * A chat message row. DBHelper keeps these in one table per contact (Messages_<name>); msgType is
 * MsgType.IN or MsgType.OUT by name.
 */
public class Message implements Serializable {

	/**
	 * id is a boxed Long, so a message that has not been given one reads null here.
	 */
	private Long id;

	private String msgmIdI;

	private String chatUser;

	private String msgFrom;

	private String msgTo;

	/**
	 * Kept as text, so compare it with MsgType.IN.getName() or MsgType.OUT.getName() rather than
	 * with the enum constant.
	 */
	private String msgType;

	private String msgPic;

	private String msgContent;

	private Date msgDate;

	/**
	 * hasRead is a boxed Boolean that stays null until set. isHasRead returns that null, and using
	 * it directly in a condition then throws NullPointerException.
	 */
	private Boolean hasRead;

	/**
	 * loginUserId ties the message to an account, as the field of the same name does in Roster.
	 */
	private Long loginUserId;

	private String target;

	/**
	 * contentType and sendState are plain ints, so both read 0 until set.
	 */
	private int contentType;

	private int sendState;

	private String summary;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getMsgmIdI() {
		return msgmIdI;
	}

	public void setMsgmIdI(String msgmIdI) {
		this.msgmIdI = msgmIdI;
	}

	public String getChatUser() {
		return chatUser;
	}

	public void setChatUser(String chatUser) {
		this.chatUser = chatUser;
	}

	public String getMsgFrom() {
		return msgFrom;
	}

	public void setMsgFrom(String msgFrom) {
		this.msgFrom = msgFrom;
	}

	public String getMsgTo() {
		return msgTo;
	}

	public void setMsgTo(String msgTo) {
		this.msgTo = msgTo;
	}

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public String getMsgPic() {
		return msgPic;
	}

	public void setMsgPic(String msgPic) {
		this.msgPic = msgPic;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

	public Date getMsgDate() {
		return msgDate;
	}

	public void setMsgDate(Date msgDate) {
		this.msgDate = msgDate;
	}

	public Boolean isHasRead() {
		return hasRead;
	}

	public void setHasRead(Boolean hasRead) {
		this.hasRead = hasRead;
	}

	public Long getLoginUserId() {
		return loginUserId;
	}

	public void setLoginUserId(Long loginUserId) {
		this.loginUserId = loginUserId;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public int getContentType() {
		return contentType;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	public int getSendState() {
		return sendState;
	}

	public void setSendState(int sendState) {
		this.sendState = sendState;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}
}
