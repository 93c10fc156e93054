/*
 * Holds the reply to a toggle request: flag and msg text, the resulting status, a count and the
 * users who liked.
 */
package com.taltato.app.entity;

import java.util.List;

/**
 * Reply of a like or follow toggle. status "1" means on; content is the new follow count.
 */
public class LikeResult {

	private String flag;

	private String msg;

	/**
	 * Compare status with "1".equals(status), which treats null or any other value as off.
	 */
	private String status;

	/**
	 * content is an int, so a missing count reads 0.
	 */
	private int content;

	private List<User> supportNickNameList;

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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getContent() {
		return content;
	}

	public void setContent(int content) {
		this.content = content;
	}

	public List<User> getSupportNickNameList() {
		return supportNickNameList;
	}

	public void setSupportNickNameList(List<User> supportNickNameList) {
		this.supportNickNameList = supportNickNameList;
	}
}
