/*
 * Serializable data holder for one activity entry: its id, name, three logo addresses, status
 * codes, the user's id, nickname and head image, community, tags, several dates, adult and child
 * prices and counts, favourite and enrollment flags, counters, distance, and a message text with a
 * read flag. Every field is private and reached through a plain getter and setter. getIsFocus is
 * the one accessor that substitutes a value, returning "1" when the field is unset. Instances are
 * built either empty and filled through setters, or through the four-argument constructor that
 * fills only id, name, logo address and fatherPublicCode.
 */
package com.taltato.app.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Java serialization of an instance also writes tagsList and eventTags, so Tags, ClassifyList and
 * any List implementation stored there must be serializable for writeObject to succeed.
 */
public class ActivityList implements Serializable {

    private Long eventId;//活动id
    private String eventName;//活动名称
    private String logoUrl;//logo地址1
    private String logoMid;//logo地址2
    private String logoMin;//logo地址3
    private String fatherPublicCode;//父死亡码
    /**
     * Held as a String, so the codes "0", "1" and "2" must be compared with equals. The setter
     * accepts any value, null included, without checking it against these codes.
     */
    private String status;//状态 0待接单，1待活动，2进行中
    private Long communityId;
    private String communityName;
    private Long userId;//用户id
    private String nickName;//用户昵称
    private String headImg;//用户头像名称
    private List<Tags> tagsList;//标签
    private String timeName;//封团时间
    private Date startTime;//开始时间
    private Date activeTime;//活动时间
    /**
     * The prices are boxed Doubles and stay null until set, so unboxing them in arithmetic, for
     * example adultPrice * adultNum, throws NullPointerException when no price was stored.
     */
    private Double adultPrice;//成人价格
    private Double chidrenPrice;//儿童价格
    private Date beginDate;//发布时间
    private Date taskEndTime;//发布任务结束时间
    /**
     * adultNum, chidrenNum, maxNum, minNum, focusCount and discussCount are primitive ints that
     * read 0 when never set, so a zero cannot tell a real count from an unfilled one.
     */
    private int adultNum;//成人人数
    private int chidrenNum;//儿童人数
    private String content;//活动内容
    private int maxNum;//最大人数
    private int minNum;//最小人数
    private String isEnroll;//是否已报名 0：未报名 1：已报名 2：已审核
    private String isFocus;//0，已收藏 1，未收藏
    private String taskStatus;//接单状态0,任务未关闭接单；1,已关闭接单
    private String destination;//目的地
    private int focusCount;//收藏数
    private int discussCount;//评论数
    private Date holdTime;//成团时间
    /**
     * Filled by the caller. Nothing in this class reads the clock or fixes the unit of the number.
     */
    private Long nowDateTime;//当前时间
    private ClassifyList eventTags;//标签列表（新）
    private String messageContent;//消息内容
    /**
     * Primitive int, so it reads 0 until setIsRead stores another value. Nothing here restricts
     * its range.
     */
    private int isRead;

    //    零散活动
    public ActivityList(Long eventId, String eventName, String logoUrl, String fatherPublicCode) {
        // Only these four fields are filled. Every other object field stays null and every int
        // stays 0, so code using this constructor must set status, times and the rest through
        // setters before relying on them.
        this.eventId = eventId;
        this.eventName = eventName;
        this.logoUrl = logoUrl;
        this.fatherPublicCode = fatherPublicCode;
    }

    public ActivityList() {
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public Long getNowDateTime() {
        return nowDateTime;
    }

    public void setNowDateTime(Long nowDateTime) {
        this.nowDateTime = nowDateTime;
    }

    public ClassifyList getEventTags() {
        return eventTags;
    }

    public void setEventTags(ClassifyList eventTags) {
        this.eventTags = eventTags;
    }

    /**
     * Declared after the first accessors, but field position has no effect in Java. It is null
     * until set, and this class fixes no unit for it.
     */
    private BigDecimal distance;// 距离

    /**
     * Stored as given, not computed from endDate or nowDateTime, so the caller has to keep these
     * values consistent.
     */
    private Long endDateLeft;//剩余时间  距活动结束


    public BigDecimal getDistance() {
        return distance;
    }

    public void setDistance(BigDecimal distance) {
        this.distance = distance;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getFatherPublicCode() {
        return fatherPublicCode;
    }

    public void setFatherPublicCode(String fatherPublicCode) {
        this.fatherPublicCode = fatherPublicCode;
    }

    /**
     * Date is mutable and the setters store the reference itself, so a caller that later changes
     * the same Date object also changes the value read back here.
     */
    public void setBeginDate(Date beginDate) {
        this.beginDate = beginDate;
    }


    public void setTaskEndTime(Date taskEndTime) {
        this.taskEndTime = taskEndTime;
    }


    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public void setActiveTime(Date activeTime) {
        this.activeTime = activeTime;
    }

    public Date getActiveTime() {
        return activeTime;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getBeginDate() {
        return beginDate;
    }

    public Date getTaskEndTime() {
        return taskEndTime;
    }

    public void setIsEnroll(String isEnroll) {
        this.isEnroll = isEnroll;
    }

    public String getIsEnroll() {
        return isEnroll;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public int getMaxNum() {
        return maxNum;
    }

    /**
     * Substitutes "1" for null, which the field's codes list as not favourited. A fresh instance
     * returns "1", while after setIsFocus("0") it returns "0". The field itself still holds null
     * until it is set.
     */
    public String getIsFocus() {
        return isFocus == null ? "1" : isFocus;
    }

    public void setIsFocus(String isFocus) {
        this.isFocus = isFocus;
    }

    public Long getEventId() {
        return eventId;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getLogoMid() {
        return logoMid;
    }

    public void setLogoMid(String logoMid) {
        this.logoMid = logoMid;
    }

    public String getLogoMin() {
        return logoMin;
    }

    public void setLogoMin(String logoMin) {
        this.logoMin = logoMin;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }




    public int getFocusCount() {
        return focusCount;
    }

    public void setFocusCount(int focusCount) {
        this.focusCount = focusCount;
    }

    public int getDiscussCount() {
        return discussCount;
    }

    public void setDiscussCount(int discussCount) {
        this.discussCount = discussCount;
    }

    public Date getHoldTime() {
        return holdTime;
    }

    public void setHoldTime(Date holdTime) {
        this.holdTime = holdTime;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    private Date endDate;//活动结束时间

    public Long getEndDateLeft() {
        return endDateLeft;
    }

    public void setEndDateLeft(Long endDateLeft) {
        this.endDateLeft = endDateLeft;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    /**
     * Returns the stored list itself, so adding or removing tags through the result changes this
     * object. Returns null if no list was set.
     */
    public List<Tags> getTagsList() {
        return tagsList;
    }

    public void setTagsList(List<Tags> tagsList) {
        this.tagsList = tagsList;
    }

    public Long getCommunityId() {
        return communityId;
    }

    public void setCommunityId(Long communityId) {
        this.communityId = communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getTimeName() {
        return timeName;
    }

    public void setTimeName(String timeName) {
        this.timeName = timeName;
    }

    public Double getAdultPrice() {
        return adultPrice;
    }

    public void setAdultPrice(Double adultPrice) {
        this.adultPrice = adultPrice;
    }

    public Double getChidrenPrice() {
        return chidrenPrice;
    }

    public void setChidrenPrice(Double chidrenPrice) {
        this.chidrenPrice = chidrenPrice;
    }

    public int getAdultNum() {
        return adultNum;
    }

    public void setAdultNum(int adultNum) {
        this.adultNum = adultNum;
    }

    public int getChidrenNum() {
        return chidrenNum;
    }

    public void setChidrenNum(int chidrenNum) {
        this.chidrenNum = chidrenNum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getMinNum() {
        return minNum;
    }

    public void setMinNum(int minNum) {
        this.minNum = minNum;
    }
}
