/*
 * Holds one search keyword with its id and search count. The fields are public, so callers can
 * bypass the getters and setters, which add no checks.
 */
package com.taltato.app.entity;

public class HomeKeyWords {
	
	public Long antistopId;
	
	public String antistopName;
	
	public Long searchNumber;

	public Long getAntistopId() {
		return antistopId;
	}

	public void setAntistopId(Long antistopId) {
		this.antistopId = antistopId;
	}

	public String getAntistopName() {
		return antistopName;
	}

	public void setAntistopName(String antistopName) {
		this.antistopName = antistopName;
	}

	public Long getSearchNumber() {
		return searchNumber;
	}

	public void setSearchNumber(Long searchNumber) {
		this.searchNumber = searchNumber;
	}
	
	
}
