package com.taltato.app.db.entity;

/**
 * Direction of a chat message, stored in the msgType column by name.
 */
public enum MsgType {

	IN, OUT;

	public String getName() {
		return name();
	}
}
