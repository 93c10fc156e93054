package com.taltato.app.entity;

import java.io.Serializable;

/**
 * Every flag is a primitive boolean, so a new instance starts with all of them false.
 */
public class PrivacyAuthorityEntity  implements Serializable{
	
	private boolean isShowCommunity;
	private boolean isShowonNeighborlist;
	private boolean isAllowLookEvent;
	private boolean isAllowLookDynamic;
	private boolean isAllowInvent;
	/**
	 * @return the isShowCommunity
	 */
	public boolean isShowCommunity() {
		return isShowCommunity;
	}
	/**
	 * @param isShowCommunity the isShowCommunity to set
	 */
	public void setShowCommunity(boolean isShowCommunity) {
		this.isShowCommunity = isShowCommunity;
	}
	/**
	 * @return the isShowonNeighborlist
	 */
	public boolean isShowonNeighborlist() {
		return isShowonNeighborlist;
	}
	/**
	 * @param isShowonNeighborlist the isShowonNeighborlist to set
	 */
	public void setShowonNeighborlist(boolean isShowonNeighborlist) {
		this.isShowonNeighborlist = isShowonNeighborlist;
	}
	/**
	 * @return the isAllowLookEvent
	 */
	public boolean isAllowLookEvent() {
		return isAllowLookEvent;
	}
	/**
	 * @param isAllowLookEvent the isAllowLookEvent to set
	 */
	public void setAllowLookEvent(boolean isAllowLookEvent) {
		this.isAllowLookEvent = isAllowLookEvent;
	}
	/**
	 * @return the isAllowLookDynamic
	 */
	public boolean isAllowLookDynamic() {
		return isAllowLookDynamic;
	}
	/**
	 * @param isAllowLookDynamic the isAllowLookDynamic to set
	 */
	public void setAllowLookDynamic(boolean isAllowLookDynamic) {
		this.isAllowLookDynamic = isAllowLookDynamic;
	}
	/**
	 * @return the isAllowInvent
	 */
	public boolean isAllowInvent() {
		return isAllowInvent;
	}
	/**
	 * @param isAllowInvent the isAllowInvent to set
	 */
	public void setAllowInvent(boolean isAllowInvent) {
		this.isAllowInvent = isAllowInvent;
	}
	
}
