/*
 * Holds a Weibo user's screen_name, gender and two avatar URL strings. Gender is kept as a free
 * string, and nothing here checks its value or the URLs.
 */
package com.taltato.app.entity;

public class WeiboUserInfo {

	private String screen_name;

	private String gender;

	private String avatar_large;

	private String avatar_hd;

	public String getScreen_name() {
		return screen_name;
	}

	public void setScreen_name(String screen_name) {
		this.screen_name = screen_name;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getAvatar_large() {
		return avatar_large;
	}

	public void setAvatar_large(String avatar_large) {
		this.avatar_large = avatar_large;
	}

	public String getAvatar_hd() {
		return avatar_hd;
	}

	public void setAvatar_hd(String avatar_hd) {
		this.avatar_hd = avatar_hd;
	}
}
