/*
 * Holds four on/off notification preferences as primitive booleans, each with an is-getter and a
 * setter; a new instance starts with all four set to false.
 */
package com.taltato.app.entity;

import java.io.Serializable;

public class SetInfoEntity implements Serializable{

	private boolean newMesHint;//新消息提示
	private boolean newInventHint;//新的赛事提示
	private boolean voiceHint;//声音提示 
	private boolean shakeHint;//震动提示
	
	/**
	 * The is-prefix follows bean naming for primitive boolean properties, so bean tools find these
	 * as readable properties.
	 */
	public boolean isNewMesHint() {
		return newMesHint;
	}
	public void setNewMesHint(boolean newMesHint) {
		this.newMesHint = newMesHint;
	}
	public boolean isNewInventHint() {
		return newInventHint;
	}
	public void setNewInventHint(boolean newInventHint) {
		this.newInventHint = newInventHint;
	}
	public boolean isVoiceHint() {
		return voiceHint;
	}
	public void setVoiceHint(boolean voiceHint) {
		this.voiceHint = voiceHint;
	}
	public boolean isShakeHint() {
		return shakeHint;
	}
	public void setShakeHint(boolean shakeHint) {
		this.shakeHint = shakeHint;
	}
	
	
	
}
