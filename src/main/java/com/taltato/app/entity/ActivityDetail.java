/*
 * Carries one activity's data as a plain serializable bean: event, template, organiser, pricing,
 * order, insurance, task and paging fields, each read and written through its own getter and
 * setter. No method calls another, and none needs a particular call order; every getter reads only
 * its own field. Most getters return the stored value unchanged, null included. Five of them
 * replace a null field with a default instead: the open-hortation time, the roster flag, the user
 * status, the enrolment count and the maximum head count. Each instance starts with paging values
 * of page 1 and 10 rows, and all other fields start empty.
 */
package com.taltato.app.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Implements Serializable so instances can be written out whole, including the nested lists and
 * the Hortation object. No setter checks its input, so null and out-of-range values are stored as
 * given.
 */
public class ActivityDetail implements Serializable{
	
	
	/**
	 * Kept as text rather than Boolean, so callers must compare strings such as "Y" and "N"
	 * instead of testing a flag.
	 */
	private String isEnroll;//是否参加（Y/N）
	private Long eventId;//活动主键
	private Date activeTime;//活动截至日期
	private Long communityId; //社团ID
	private String communityName; //社团名称
	/**
	 * Separate from eventId: one template can carry its own id alongside the event key, and
	 * nothing here links or checks the two.
	 */
	private Long templateId;//活动id
	private String address;//活动地点
	private Boolean isPrivate;//是否公开
	private Boolean isRecommend;//是否推荐
	private String eventName;//活动名称
	private String logoUrl;//大logo'
	private String logoMid;
	private String logoMin;
	private String destination;//目的地
	private String templateName;//活动名称
	/**
	 * Stored as a String, unlike the Long keys above, so matching it against a numeric id needs a
	 * conversion by the caller.
	 */
	private String templateTimeId;
	private Long focusCount;//关注人数
	private Long discussCount;//评论数
	private Long enrollCount;//报名人数
	/**
	 * Held as text, not Date, so any ordering by this field compares strings unless the caller
	 * parses them first; holdTime is the Date-typed ordering field.
	 */
	private String createTime;//活动创建时间(排序)
	private Long userId;//创建人
	private String nickName;//创建人昵称
	private String headImg;//创建人头像
	private String ageGroup;//年龄段
	private String timeFrame;//时间段
	private Integer minNum;//最小成团数
	private Integer maxNum;//最大人数
	private String conditions;//集合地点
	private String vehicle;//交通车
	private String statement;//声明
	private Double adultPrice;//成人价格
	private Double chidrenPrice;//儿童价格
	private String priceInfo;//其他价格信息
	private Boolean isInsurance;//是否有保险
	private String recommended;//推荐语
	/**
	 * BigDecimal keeps the coordinate digits exactly as supplied, with no rounding from binary
	 * floating point.
	 */
	private BigDecimal lon;//经度
	private BigDecimal lat;//纬度
	private String content;//内容
	/**
	 * List fields are stored by reference: the setter keeps the caller's list, so later changes to
	 * that list show through the getter, and an unset list reads as null rather than empty.
	 */
	private List<Tags> tagsList;//活动标签
	private List<Insurance> insuranceList;//保险列表
	private List<TemplateTime> templateTimeList;//参与活动的时间
	private List<Comment> eventDiscussList;//社团动态评论列表
	private Double oldPrice;
	private String intro;//镖局简介
	private String templateType;//线路类型  GeneralLine：普通  TrailLine跟踪
	private String collectAddress;//集合地点
	private String couponId;
	private String couponStatus;
	private Double totalPrice;//订单金额
	private Double totalMoney;//儿童金额
	private String taskCode;//任务code
    /**
     * Public, so code can assign it directly as well as through setTemplateTypeSonName; both
     * routes write the same field.
     */
    public String templateTypeSonName;
	private List<Coupon> couponList;
	
	private String attendStatus;//出席SignedIn 未出席 NoSignedIn 
	private Integer chidrenNum;//儿童数量
	private String insuranceState;//保险状态-1 投保中  -2 已投保 -5 投保失败
	private Integer adultNum;//成人数量
	private String orderNum;//订单号
	/**
	 * An Integer, while the event and template keys are Long, so comparing or copying between them
	 * needs an explicit conversion.
	 */
	private Integer enrollId;//订单id
	/**
	 * A Date, whereas the order end time below is a String; turning the pair into a time range
	 * needs parsing on one side.
	 */
	private Date startTime;
	private List<EnrollRoster> enrollRosterList;//成员名单
	private String endTime;//订单结束时间
	private String fatherPublicCode;//模板类型父节点编号  五人行 家庭路 三人游  赛事 等等
	private Long templateTypeOneId;//模板类型父节点Id
	private String templateTypeFatherName;//模板类型父节点名称  五人行 家庭路 三人游  赛事 等等
	public Long templateTypeTwoId;//模板类型子节点Id
	public String sonPublicCode;//模板类型子节点编号
	private Date endDate;//任务结束时间
	private Date beginDate;//任务开始时间
	private Date taskEndTime;
	private String inviteId;//邀请链接id,生成二维码url
	private  String taskStatus;
	/**
	 * A primitive int, so it reads 0 when never set and can never be null, unlike maxNum.
	 */
	private int maxEnrollNum;//最大报名人数是否有限制
	/**
	 * Public and textual, so a numeric count put here must be formatted by whoever fills it.
	 */
	public String enrollSum;//后台使用-报名人数
	private List<TemplatePrize> templatePrizeList;//任务奖励
	/**
	 * Public primitive counters default to 0 and can also be assigned directly without their
	 * setters.
	 */
	public int weekFreeTaskNumTotal;
	public int weekFreeTaskNumAl;
	private Boolean needRoster;
	/**
	 * Each new instance starts at page 1 with 10 rows, so a query built from it gets the first ten
	 * results unless changed. Both fields are public Integers, so they can be set to null, and the
	 * getters then return null.
	 */
	public Integer rows=10;
    public Integer page=1;
    /**
     * A primitive int, so it reads 0 until set.
     */
    public int nonPaymentCount;
    /**
     * Integer, unlike the Long ids above; the getter may return null.
     */
    private Integer tagsId;   //团队长id
    private Boolean status;  //用户是否启用（true-启用  false-禁用）
    private Date holdTime;   //活动更新时间(用户首页排序)
    private Hortation hortation;//奖励机制
    public String isIdentifyChidren;//是否需要上传儿童证件照
    private Date openHortationTime;//是否开启奖励机制时间
    private String stopReason;
    private String isShow;//活动是否关闭（HIDE/SHOW）
    private Date stopTime;
    
	
	
	

	/**
	 * The getter and setter come before the teamIntro field is declared; Java allows this, since
	 * fields are visible throughout the class body.
	 */
	public String getTeamIntro() {
		return teamIntro;
	}
	public void setTeamIntro(String teamIntro) {
		this.teamIntro = teamIntro;
	}
	private String teamIntro;
	
	public int getWeekFreeTaskNumTotal() {
		return weekFreeTaskNumTotal;
	}


	public void setWeekFreeTaskNumTotal(int weekFreeTaskNumTotal) {
		this.weekFreeTaskNumTotal = weekFreeTaskNumTotal;
	}


	public int getWeekFreeTaskNumAl() {
		return weekFreeTaskNumAl;
	}


	public void setWeekFreeTaskNumAl(int weekFreeTaskNumAl) {
		this.weekFreeTaskNumAl = weekFreeTaskNumAl;
	}


	public int getNonPaymentCount() {
		return nonPaymentCount;
	}


	public void setNonPaymentCount(int nonPaymentCount) {
		this.nonPaymentCount = nonPaymentCount;
	}


	public String getEnrollSum() {
		return enrollSum;
	}
	
	

	public void setEnrollSum(String enrollSum) {
		this.enrollSum = enrollSum;
	}

	public List<TemplatePrize> getTemplatePrizeList() {
		return templatePrizeList;
	}

	public void setTemplatePrizeList(List<TemplatePrize> templatePrizeList) {
		this.templatePrizeList = templatePrizeList;
	}

	public int getMaxEnrollNum() {
		return maxEnrollNum;
	}


	public void setMaxEnrollNum(int maxEnrollNum) {
		this.maxEnrollNum = maxEnrollNum;
	}


	public String getInviteId() {
		return inviteId;
	}


	public void setInviteId(String inviteId) {
		this.inviteId = inviteId;
	}


	/**
	 * When no time has been stored, returns a fresh Date of the current instant instead of null,
	 * without saving it. Two calls on an unset bean therefore return different moments, for
	 * example 10:00 and then 10:05, and a caller cannot tell "never set" from "set to now".
	 */
	public Date getOpenHortationTime() {
		if(openHortationTime==null){
			return new Date();
		}
		return openHortationTime;
	}


	/**
	 * Storing null here brings back the current-time fallback in the getter.
	 */
	public void setOpenHortationTime(Date openHortationTime) {
		this.openHortationTime = openHortationTime;
	}


	public Hortation getHortation() {
		return hortation;
	}
	public void setHortation(Hortation hortation) {
		this.hortation = hortation;
	}


	public String getCouponId() {
		return couponId;
	}
	

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}
	public String getCouponStatus() {
		return couponStatus;
	}
	public void setCouponStatus(String couponStatus) {
		this.couponStatus = couponStatus;
	}
	public Date getActiveTime() {
		return activeTime;
	}

	public Date getStartTime() {
		return startTime;
	}
	/**
	 * Returns the stored list or null; no empty list is made.
	 */
	public List<Coupon> getCouponList() {
		return couponList;
	}
	public void setActiveTime(Date activeTime) {
		this.activeTime = activeTime;
	}
	
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
	public void setBeginDate(Date beginDate) {
		this.beginDate = beginDate;
	}
	public void setTaskEndTime(Date taskEndTime) {
		this.taskEndTime = taskEndTime;
	}
	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}
	public Date getEndDate() {
		return endDate;
	}
	
	
	
	public Date getStopTime() {
		return stopTime;
	}
	public void setStopTime(Date stopTime) {
		this.stopTime = stopTime;
	}
	
	
	
	public String getStopReason() {
		return stopReason;
	}
	public void setStopReason(String stopReason) {
		this.stopReason = stopReason;
	}
	public Date getBeginDate() {
		return beginDate;
	}
	public Date getTaskEndTime() {
		return taskEndTime;
	}
	public void setCouponList(List<Coupon> couponList) {
		this.couponList = couponList;
	}
	/**
	 * Accepts any string; nothing restricts the value to the two letters noted on the field.
	 */
	public void setIsEnroll(String isEnroll) {
		this.isEnroll = isEnroll;
	}
	public String getIsEnroll() {
		return isEnroll;
	}
	public void setAdultNum(Integer adultNum) {
		this.adultNum = adultNum;
	}
	public void setChidrenNum(Integer chidrenNum) {
		this.chidrenNum = chidrenNum;
	}
	public void setAttendStatus(String attendStatus) {
		this.attendStatus = attendStatus;
	}
	/**
	 * The matching getter is at the end of the class; the value is stored as text, so a misspelt
	 * status is kept unchanged.
	 */
	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public void setEnrollId(Integer enrollId) {
		this.enrollId = enrollId;
	}
	public void setEnrollRosterList(List<EnrollRoster> enrollRosterList) {
		this.enrollRosterList = enrollRosterList;
	}
	/**
	 * The matching getter is further down, after setConditions.
	 */
	public void setVehicle(String vehicle) {
		this.vehicle = vehicle;
	}
	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}
	
	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}
	public void setTemplateTimeId(String templateTimeId) {
		this.templateTimeId = templateTimeId;
	}
	/**
	 * Both order amounts are taken as given; nothing here works out either one from the prices or
	 * the adult and child counts.
	 */
	public void setTotalMoney(Double totalMoney) {
		this.totalMoney = totalMoney;
	}
	public void setTotalPrice(Double totalPrice) {
		this.totalPrice = totalPrice;
	}
	public Integer getAdultNum() {
		return adultNum;
	}
	public String getAttendStatus() {
		return attendStatus;
	}
	public Integer getChidrenNum() {
		return chidrenNum;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public Integer getEnrollId() {
		return enrollId;
	}
	public List<EnrollRoster> getEnrollRosterList() {
		return enrollRosterList;
	}
	public String getOrderNum() {
		return orderNum;
	}
	
	public String getTemplateName() {
		return templateName;
	}
	public String getTemplateTimeId() {
		return templateTimeId;
	}
	public Double getTotalMoney() {
		return totalMoney;
	}
	public Double getTotalPrice() {
		return totalPrice;
	}
	public String getTaskCode() {
		return taskCode;
	}
	public void setTaskCode(String taskCode) {
		this.taskCode = taskCode;
	}
	public void setNeedRoster(Boolean needRoster) {
		this.needRoster = needRoster;
	}
	/**
	 * Maps a missing flag to false, so this getter never returns null and can be unboxed safely;
	 * an unset roster requirement reads the same as an explicit false.
	 */
	public Boolean getNeedRoster() {
		if(needRoster==null){
			return false;
		}
		return needRoster;
	}
	public String getTaskStatus() {
		return taskStatus;
	}
	public void setTaskStatus(String taskStatus) {
		this.taskStatus = taskStatus;
	}
	
	
	/**
	 * Parent and child template-type fields are set on their own; nothing keeps the ids, codes and
	 * names consistent with each other.
	 */
	public void setTemplateTypeOneId(Long templateTypeOneId) {
		this.templateTypeOneId = templateTypeOneId;
	}
	public void setFatherPublicCode(String fatherPublicCode) {
		this.fatherPublicCode = fatherPublicCode;
	}
	public void setTemplateTypeFatherName(String templateTypeFatherName) {
		this.templateTypeFatherName = templateTypeFatherName;
	}
	public void setTemplateTypeTwoId(Long templateTypeTwoId) {
		this.templateTypeTwoId = templateTypeTwoId;
	}
	public void setSonPublicCode(String sonPublicCode) {
		this.sonPublicCode = sonPublicCode;
	}
	public void setTemplateTypeSonName(String templateTypeSonName) {
		this.templateTypeSonName = templateTypeSonName;
	}
	public void setIsIdentifyChidren(String isIdentifyChidren) {
		this.isIdentifyChidren = isIdentifyChidren;
	}
	public Long getTemplateTypeOneId() {
		return templateTypeOneId;
	}
	public String getFatherPublicCode() {
		return fatherPublicCode;
	}
	public String getTemplateTypeFatherName() {
		return templateTypeFatherName;
	}
	public Long getTemplateTypeTwoId() {
		return templateTypeTwoId;
	}
	public String getSonPublicCode() {
		return sonPublicCode;
	}
	public String getTemplateTypeSonName() {
		return templateTypeSonName;
	}
	public String getIsIdentifyChidren() {
		return isIdentifyChidren;
	}
	public String getCollectAddress() {
		return collectAddress;
	}
	public void setCollectAddress(String collectAddress) {
		this.collectAddress = collectAddress;
	}
	public String getInsuranceState() {
		return insuranceState;
	}
	public void setInsuranceState(String insuranceState) {
		this.insuranceState = insuranceState;
	}
	public String getTemplateType() {
		return templateType;
	}
	public void setTemplateType(String templateType) {
		this.templateType = templateType;
	}
	public String getIntro() {
		return intro;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	public Double getOldPrice() {
		return oldPrice;
	}

	public void setOldPrice(Double oldPrice) {
		this.oldPrice = oldPrice;
	}

	/**
	 * These two refund flags have plain getters with no null default, so they may return null,
	 * unlike getStatus.
	 */
	private Boolean refundAnytime;// 随时退款（true可退款  false不可退款）
	private Boolean refundExpire;// 之后退款（true可退款  false不可退款）
	private String telephone;
	/**
	 * A primitive int, so it reads 0 when never set.
	 */
	private int grade;
	public Boolean getRefundAnytime() {
		return refundAnytime;
	}

	public void setRefundAnytime(Boolean refundAnytime) {
		this.refundAnytime = refundAnytime;
	}

	public Boolean getRefundExpire() {
		return refundExpire;
	}

	public void setRefundExpire(Boolean refundExpire) {
		this.refundExpire = refundExpire;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public int getGrade() {
		return grade;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	/**
	 * Maps null to false, so a bean whose status was never filled in reads as disabled rather than
	 * failing on unboxing.
	 */
	public Boolean getStatus() {
		return status == null ? false : status;
	}

	public void setStatus(Boolean status) {
		this.status = status;
	}

	public Integer getTagsId() {
		return tagsId;
	}

	public void setTagsId(Integer tagsId) {
		this.tagsId = tagsId;
	}

	public Date getHoldTime() {
		return holdTime;
	}

	public void setHoldTime(Date holdTime) {
		this.holdTime = holdTime;
	}


	public Long getEventId() {
		return eventId;
	}


	public void setEventId(Long eventId) {
		this.eventId = eventId;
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


	public Long getTemplateId() {
		return templateId;
	}


	public void setTemplateId(Long templateId) {
		this.templateId = templateId;
	}


	public String getAddress() {
		return address;
	}


	public void setAddress(String address) {
		this.address = address;
	}


	public Boolean getIsPrivate() {
		return isPrivate;
	}


	public void setIsPrivate(Boolean isPrivate) {
		this.isPrivate = isPrivate;
	}


	public Boolean getIsRecommend() {
		return isRecommend;
	}


	public void setIsRecommend(Boolean isRecommend) {
		this.isRecommend = isRecommend;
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


	public Long getFocusCount() {
		return focusCount;
	}


	public void setFocusCount(Long focusCount) {
		this.focusCount = focusCount;
	}


	public Long getDiscussCount() {
		return discussCount;
	}


	public void setDiscussCount(Long discussCount) {
		this.discussCount = discussCount;
	}


	/**
	 * Returns 0 when no count is stored. The conditional unboxes the stored Long and boxes the
	 * result again, so an unset count reads 0 and adding to it cannot hit a null.
	 */
	public Long getEnrollCount() {
		return enrollCount == null ? 0 : enrollCount;
	}


	public void setEnrollCount(Long enrollCount) {
		this.enrollCount = enrollCount;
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


	public String getAgeGroup() {
		return ageGroup;
	}


	public void setAgeGroup(String ageGroup) {
		this.ageGroup = ageGroup;
	}


	public String getTimeFrame() {
		return timeFrame;
	}


	public void setTimeFrame(String timeFrame) {
		this.timeFrame = timeFrame;
	}


	/**
	 * Has no null default, unlike getMaxNum, so unboxing the result to int throws a
	 * NullPointerException when the value is unset.
	 */
	public Integer getMinNum() {
		return minNum;
	}


	public void setMinNum(Integer minNum) {
		this.minNum = minNum;
	}


	/**
	 * Maps null to 0, so a result of 0 means either no limit was stored or the limit is zero; the
	 * caller cannot tell which from this getter alone.
	 */
	public Integer getMaxNum() {
		return maxNum == null ? 0 : maxNum;
	}


	public void setMaxNum(Integer maxNum) {
		this.maxNum = maxNum;
	}


	public String getConditions() {
		return conditions;
	}


	public void setConditions(String conditions) {
		this.conditions = conditions;
	}


	public String getVehicle() {
		return vehicle;
	}



	public String getStatement() {
		return statement;
	}


	public void setStatement(String statement) {
		this.statement = statement;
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


	public String getPriceInfo() {
		return priceInfo;
	}


	public void setPriceInfo(String priceInfo) {
		this.priceInfo = priceInfo;
	}


	public Boolean getIsInsurance() {
		return isInsurance;
	}


	public void setIsInsurance(Boolean isInsurance) {
		this.isInsurance = isInsurance;
	}


	public String getRecommended() {
		return recommended;
	}


	public void setRecommended(String recommended) {
		this.recommended = recommended;
	}


	public BigDecimal getLon() {
		return lon;
	}


	public void setLon(BigDecimal lon) {
		this.lon = lon;
	}


	public BigDecimal getLat() {
		return lat;
	}


	public void setLat(BigDecimal lat) {
		this.lat = lat;
	}


	public String getContent() {
		return content;
	}


	public void setContent(String content) {
		this.content = content;
	}


	public List<Tags> getTagsList() {
		return tagsList;
	}


	public void setTagsList(List<Tags> tagsList) {
		this.tagsList = tagsList;
	}


	/**
	 * Returns the stored list reference or null; an activity with no insurance can therefore read
	 * as null rather than as an empty list.
	 */
	public List<Insurance> getInsuranceList() {
		return insuranceList;
	}


	public void setInsuranceList(List<Insurance> insuranceList) {
		this.insuranceList = insuranceList;
	}


	public List<TemplateTime> getTemplateTimeList() {
		return templateTimeList;
	}


	public void setTemplateTimeList(List<TemplateTime> templateTimeList) {
		this.templateTimeList = templateTimeList;
	}


	public List<Comment> getEventDiscussList() {
		return eventDiscussList;
	}


	public void setEventDiscussList(List<Comment> eventDiscussList) {
		this.eventDiscussList = eventDiscussList;
	}




	/**
	 * Returns the stored value, which is 10 unless changed, or null if a caller assigned null.
	 */
	public Integer getRows() {
		return rows;
	}

	public void setRows(Integer rows) {
		this.rows = rows;
	}

	/**
	 * Returns the page number, 1 by default; nothing here stops it from being zero or negative.
	 */
	public Integer getPage() {
		return page;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

	/**
	 * Returns the stored text as given, null included.
	 */
	public String getIsShow() {
		return isShow;
	}
	
	
}
