package com.taltato.app.entity;

public class HomeSearchHistory {
	
	private long loginUserId;
	
	private String searchName;
	
	private long searchTime;
	
	/**
	 * This constructor leaves both ids and times at 0 and searchName null. It lets tools that need
	 * a no-argument constructor build the object.
	 */
	public HomeSearchHistory(){
		
	}
	
	/**
	 * Stores the values exactly as passed, with no checks.
	 */
	public HomeSearchHistory(long loginUserId,String searchName,long searchTime){
		this.loginUserId = loginUserId;
		this.searchName = searchName;
		this.searchTime = searchTime;
	}

	/**
	 * @return the loginUserId
	 */
	public long getLoginUserId() {
		return loginUserId;
	}

	/**
	 * @param loginUserId the loginUserId to set
	 */
	public void setLoginUserId(long loginUserId) {
		this.loginUserId = loginUserId;
	}

	/**
	 * @return the searchName
	 */
	public String getSearchName() {
		return searchName;
	}

	/**
	 * @param searchName the searchName to set
	 */
	public void setSearchName(String searchName) {
		this.searchName = searchName;
	}

	public long getSearchTime() {
		return searchTime;
	}

	public void setSearchTime(long searchTime) {
		this.searchTime = searchTime;
	}
	
	
	
}
