/*
 * Holds an openid and access_token pair for a QQ sign-in; both are plain strings that stay null
 * until their setters run.
 */
package com.taltato.app.entity;

public class QQLoginInfo {

	private String openid;

	private String access_token;

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}
}
