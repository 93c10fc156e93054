/*
 * Holds a user name and password as plain mutable strings; both stay null until their setters are
 * called.
 */
package com.taltato.app.entity;

public class Login {

	private String userName;

	private String password;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
