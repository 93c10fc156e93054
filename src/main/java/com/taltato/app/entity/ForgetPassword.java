/*
 * Plain holder for a flag and a message text, both strings that stay null until set.
 */
package com.taltato.app.entity;

public class ForgetPassword {

	private String flag;

	private String msg;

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
}
