/*
 * Mirrors a paged list response as public fields with no accessors: a flag, record and page
 * counts, and a list of Content entries. content starts as an empty ArrayList, so it is not null
 * unless it is reassigned.
 */
package com.taltato.app.entity;

import java.util.ArrayList;
import java.util.List;

public class SingUpInvite {
	public String flag;
	public int recordCount;
	public String pageCount;
	public List<Content> content=new ArrayList<Content>();
	/**
	 * Content is an inner, non-static class, so creating one needs an enclosing instance, as in
	 * invite.new Content().
	 */
	public class Content{
		public String enrollId;
		public int userId;
		public String nickName;
		public String headImg;
		public int eventId;
		public String endDate;
		public String timeName;
		public String eventName;
		public String endExitDate;
		public String holdTime;
		public String logoUrl;

		public String logoMin;
		public String logoMid;
		public String destination;
		public int totalMoney;
		public int adultNum;
		public int adultPrice;
		public int chidrenNum;
		public int chidrenPrice;
		public int status;
	}
	}
