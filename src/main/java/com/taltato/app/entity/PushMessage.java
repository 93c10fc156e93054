/*
 * Carries the text of one pushed message; content is null until set.
 */
package com.taltato.app.entity;

public class PushMessage {

	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
