/*
 * Holds a QQ user's nickname, gender and two figure URL strings, figureurl_qq_1 and
 * figureurl_qq_2. Gender is kept as a free string, and no set of allowed values is checked here.
 */
package com.taltato.app.entity;

public class QQUserInfo {

	private String nickname;

	private String gender;

	private String figureurl_qq_1;

	private String figureurl_qq_2;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getFigureurl_qq_1() {
		return figureurl_qq_1;
	}

	public void setFigureurl_qq_1(String figureurl_qq_1) {
		this.figureurl_qq_1 = figureurl_qq_1;
	}

	public String getFigureurl_qq_2() {
		return figureurl_qq_2;
	}

	public void setFigureurl_qq_2(String figureurl_qq_2) {
		this.figureurl_qq_2 = figureurl_qq_2;
	}
}
