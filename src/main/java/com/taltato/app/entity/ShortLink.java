/*
 * Holds two URL strings, url_short and url_long, as a pair; nothing here checks either value.
 */
package com.taltato.app.entity;

public class ShortLink {

	private String url_short;

	private String url_long;

	public String getUrl_short() {
		return url_short;
	}

	public void setUrl_short(String url_short) {
		this.url_short = url_short;
	}

	public String getUrl_long() {
		return url_long;
	}

	public void setUrl_long(String url_long) {
		this.url_long = url_long;
	}
}
