/*
 * Pairs a url string with a boolean status, both given to the only constructor, so there is no
 * empty constructor; id stays null until setId runs.
 */
package com.taltato.app.entity;

public class MediaModel {

	private Long id;

	private String url;

	private boolean status;

	public MediaModel(String url, boolean status) {
		this.url = url;
		this.status = status;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}
}
