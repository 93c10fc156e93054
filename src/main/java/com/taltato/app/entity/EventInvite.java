/*
 * Carries one record tying an inviteUserId and a beinInviteUserId to an event, with a creation
 * time and a status string. It also carries display data for the event (template, address, price,
 * dates) and for a user (nickname, head image, sign). It is a Serializable bean with no logic, and
 * each getter returns exactly what its setter stored. Several values exist in more than one form
 * that nothing keeps in step: eventId, eventIdList and the ActivityList object, and
 * beinInviteUserId beside beinInviteUserIdList. Callers fill whichever form their query needs and
 * must read back the same one.
 */
package com.taltato.app.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class EventInvite implements Serializable{

	/**
	 * 编号：
	 * 1.推荐关联id
	 * 2.推荐活动ID
	 * 3.推荐人ID
	 * 4.被推荐人ID
	 * 5.推荐人佣金状态
	 * 	发放：没有可提现的佣金 未发放：有可以提现的佣金 
	 */
	private static final long serialVersionUID = -7908248994970467350L;

	private Long inviteId;
	
	private Long eventId;
	
	private Long inviteUserId;
	
	private Long beinInviteUserId;
	
	private Date createTime;
	
	/**
	 * Stored as a String, so codes must be compared with equals, for example
	 * "3".equals(getStatus()), not with ==; a null status matches none of the listed codes.
	 */
	private String status; // 0代表“去邀请”；1代表“积极备战中”；2代表“活动进行中”；3代表“提现状态”,4表示查看扫码二维码
	
	private String nickName;
	 
	private String userSign;
	
	private ActivityList eventEventId;
	 
	/**
	 * Several invited-user ids are kept here beside the single beinInviteUserId. The setter stores
	 * the caller's list itself, so later changes to that list show through this object.
	 */
	private List<Long> beinInviteUserIdList;
	
	/**
	 * userIsclear and beinUserIsclear are boxed Booleans, so null is possible beside true and
	 * false, and unboxing a null one throws NullPointerException.
	 */
	private Boolean userIsclear;
	
	private Boolean beinUserIsclear;
	
	private List<Long> eventIdList;
	
	/**
	 * Primitive int, so it reads 0 until set, and a zero cannot be told apart from a value never
	 * assigned.
	 */
	private int num;
	
	private String flag;
	
	private Long userId;
	
	private String templateName; // 模板标题
	private String templateImage; // 模板图标
	private Long templateId; // 模板标识码
	private String address; // 活动地址
	/**
	 * The price is kept as a String, so any arithmetic needs parsing first; a null or non-numeric
	 * value fails at that parse, not when it is set.
	 */
	private String adultPrice; // 活动单价
	
	/**
	 * Each Date getter in this class returns the stored object itself, so mutating a returned Date
	 * changes this record.
	 */
	private Date beginDate;	// 活动开始时间
	private Date endDate;	// 活动结束时间
	private Date endExitDate;	// 截至退出时间
	private Date startTime;	// 开展时间
	private Date holdTime;	// 筹备时间
	private String dateMemo;
	
	private String headImg;
	
	private String fatherPublicCode;
	
	private String userName;
	
	/**
	 * Carries the same description as beginDate but is a separate field; setting one leaves the
	 * other unchanged.
	 */
	private Date activeTime;// 活动开始时间
	
	private Date taskEndTime;// 活动结束时间
	
	/**
	 * Static accessor for the serialization id; it returns the same constant for every instance
	 * and reads no instance state.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	public Date getBeginDate() {
		return beginDate;
	}
	public void setBeginDate(Date beginDate) {
		this.beginDate = beginDate;
	}
	public Date getActiveTime() {
		return activeTime;
	}
	public void setActiveTime(Date activeTime) {
		this.activeTime = activeTime;
	}
	public Date getTaskEndTime() {
		return taskEndTime;
	}
	public void setTaskEndTime(Date taskEndTime) {
		this.taskEndTime = taskEndTime;
	}
	/**
	 * Declared between the accessors, yet it is an ordinary instance field and is included in
	 * default serialization like the others.
	 */
	private Long communityId;// 小区ID
	
	public Long getCommunityId() {
		return communityId;
	}
	public void setCommunityId(Long communityId) {
		this.communityId = communityId;
	}
	public Date getHoldTime() {
		return holdTime;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getUserName() {
		return userName;
	}
	public String getDateMemo() {
		return dateMemo;
	}
	public Date getEndDate() {
		return endDate;
	}
	public Date getEndExitDate() {
		return endExitDate;
	}
	public void setHoldTime(Date holdTime) {
		this.holdTime = holdTime;
	}
	public void setDateMemo(String dateMemo) {
		this.dateMemo = dateMemo;
	}
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
	public void setEndExitDate(Date endExitDate) {
		this.endExitDate = endExitDate;
	}
	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}
	public Date getStartTime() {
		return startTime;
	}
	public void setAdultPrice(String adultPrice) {
		this.adultPrice = adultPrice;
	}
	public String getAdultPrice() {
		return adultPrice;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getAddress() {
		return address;
	}
	public void setTemplateId(Long templateId) {
		this.templateId = templateId;
	}
	public Long getTemplateId() {
		return templateId;
	}
	
	public void setTemplateImage(String templateImage) {
		this.templateImage = templateImage;
	}
	public String getTemplateImage() {
		return templateImage;
	}
	public List<Long> getEventIdList() {
		return eventIdList;
	}
	public void setEventIdList(List<Long> eventIdList) {
		this.eventIdList = eventIdList;
	}
	/**
	 * @return the nickName
	 */
	public String getNickName() {
		return nickName;
	}
	/**
	 * @param nickName the nickName to set
	 */
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	/**
	 * @return the headImg
	 */
	public String getHeadImg() {
		return headImg;
	}
	/**
	 * @param headImg the headImg to set
	 */
	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}
	/**
	 * @return the userSign
	 */
	public String getUserSign() {
		return userSign;
	}
	/**
	 * @param userSign the userSign to set
	 */
	public void setUserSign(String userSign) {
		this.userSign = userSign;
	}
	public Long getInviteId() {
		return inviteId;
	}
	public void setInviteId(Long inviteId) {
		this.inviteId = inviteId;
	}
	public Long getEventId() {
		return eventId;
	}
	public void setEventId(Long eventId) {
		this.eventId = eventId;
	}
	public Long getInviteUserId() {
		return inviteUserId;
	}
	public void setInviteUserId(Long inviteUserId) {
		this.inviteUserId = inviteUserId;
	}
	public Long getBeinInviteUserId() {
		return beinInviteUserId;
	}
	public void setBeinInviteUserId(Long beinInviteUserId) {
		this.beinInviteUserId = beinInviteUserId;
	}
	public Date getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * @param eventEventId the eventEventId to set
	 */
	public void setEventEventId(ActivityList eventEventId) {
		this.eventEventId = eventEventId;
	}
	/**
	 * @return the eventEventId
	 */
	public ActivityList getEventEventId() {
		return eventEventId;
	}
	/**
	 * @return the beinInviteUserIdList
	 */
	public List<Long> getBeinInviteUserIdList() {
		return beinInviteUserIdList;
	}
	/**
	 * @param beinInviteUserIdList the beinInviteUserIdList to set
	 */
	public void setBeinInviteUserIdList(List<Long> beinInviteUserIdList) {
		this.beinInviteUserIdList = beinInviteUserIdList;
	}
	/**
	 * @return the userIsclear
	 */
	public Boolean getUserIsclear() {
		return userIsclear;
	}
	/**
	 * @param userIsclear the userIsclear to set
	 */
	public void setUserIsclear(Boolean userIsclear) {
		this.userIsclear = userIsclear;
	}
	/**
	 * @return the beinUserIsclear
	 */
	public Boolean getBeinUserIsclear() {
		return beinUserIsclear;
	}
	/**
	 * @param beinUserIsclear the beinUserIsclear to set
	 */
	public void setBeinUserIsclear(Boolean beinUserIsclear) {
		this.beinUserIsclear = beinUserIsclear;
	}
	/**
	 * @return the templateName
	 */
	public String getTemplateName() {
		return templateName;
	}
	/**
	 * @param templateName the templateName to set
	 */
	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	/**
	 * @return the userId
	 */
	public Long getUserId() {
		return userId;
	}
	/**
	 * @param userId the userId to set
	 */
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	public String getFatherPublicCode() {
		return fatherPublicCode;
	}
	public void setFatherPublicCode(String fatherPublicCode) {
		this.fatherPublicCode = fatherPublicCode;
	}
}
