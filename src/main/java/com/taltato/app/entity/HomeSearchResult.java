/*
 * Wraps a list of ActivityList results; the getter returns the list itself, which is null until
 * set.
 */
package com.taltato.app.entity;

import java.util.List;

public class HomeSearchResult {

	private List<ActivityList> resultList;

	public List<ActivityList> getResultList() {
		return resultList;
	}

	public void setResultList(List<ActivityList> resultList) {
		this.resultList = resultList;
	}
}
