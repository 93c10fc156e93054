/*
 * Serializable record of one enrollment and its order: ids, prices and head counts, contact
 * details, payment, status and attendance codes, dates, event data, roster, insurance roster and
 * coupon lists, refund details, and the fatherPublicCode and sonPublicCode pair. Most accessors
 * pass values through unchanged. Several getters replace null with a default on read: vehicle with
 * "", enrollStatus with "-2", adultNum and chidrenNum with 0, isDrive with false, and totalPrice
 * and totalMoney with 0.0. Setters store whatever they receive, null included, so a field can hold
 * null while its getter never returns it.
 */
package com.taltato.app.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Serializing an Enroll also writes refundDetail and the three lists, so RefundDetail,
 * EnrollRoster, InsuranceRoster, Coupon and the list implementations used must be serializable.
 */
public class Enroll implements Serializable {
    private Long enrollId; //报名信息
    private String orderNum; //订单号
    private Long eventId;//活动ID
    private Long templateTimeId;//活动封团时间ID
    private Integer insuranceId;//保险ID
    private Double adultPrice;//成人价格
    private Double chidrenPrice;//儿童价格
    private Integer adultNum;//成人数量
    private Integer chidrenNum;//儿童数量
    private Boolean isDrive;//是否需要开车骑车
    private String linkMan;//联系人
    private String linkPhone;//电话
    private String linkEmail;//邮箱
    /**
     * totalPrice and totalMoney are stored separately, and nothing here computes them from the
     * prices and counts. The caller has to keep them consistent.
     */
    private Double totalPrice;//总价格
    private Double totalMoney;//实际支付
    private String status;//状态
    private String payWays;//付款方式
    private Long userId;//用户
    /**
     * The codes are Strings compared with equals. The setter does not restrict them to "0" or "1".
     */
    private String attendStatus;//签到状态 0未签到1已签到
    private String attendInfo;//签到信息编码修改签到码
    private String remark;//备注
    private Date createTime;//创建时间
    private String userName;//用户昵称
    private String headImg;//用户图片
    private String timeName;//时间线路
    private Date holdTime;//封团时间
    private Date endDate;//活动结束时间
    private Date endExitDate; //退出时间

    private String validateCode;

    private String eventName; //活动标题
    private long scores;// 赠送积分
    private RefundDetail refundDetail;
    private Long inviteId;
    /**
     * Boxed Boolean that getIsHidden returns unchanged, so an unset value comes back as null, and
     * unboxing it in a condition throws NullPointerException. The same holds for needRoster.
     */
    private Boolean isHidden;//是否有花名册
    private List<EnrollRoster> enrollRosterList;
    private List<InsuranceRoster> insuranceRosterList;
    private String fatherPublicCode;//父死亡码 发出的任务
    private String sonPublicCode;//子死亡码 接收的任务(团队)
    /**
     * getMinNum applies no null default, unlike the adultNum and chidrenNum getters, so it can
     * return null.
     */
    private Integer minNum;//活动团队总人数
    private Boolean needRoster;//是否需要花名册
    /**
     * Unlike needRoster and isHidden, these two flags are primitive booleans, so they read false
     * when never set and cannot hold null.
     */
    private boolean refundAnytime;//是否可以随时申请退款
    private boolean refundExpire;// 是否过期
    private List<Coupon> couponList;//优惠券列表
    private String enrollStatus;//报名状态，为空时视为"-2"
    private String templateType;//模板类型

    private String vehicle;//登山出行方式


    public String getVehicle() {
        // Replaces null with an empty string so callers can call String methods on the result. An
        // unset vehicle yields "", while a stored "car" is returned unchanged.
        return vehicle == null?"":vehicle;
    }

    /**
     * Returns "-2" only for null. A stored empty string is returned as is.
     */
    public String getEnrollStatus() {
        return enrollStatus == null?"-2":enrollStatus;
    }

    public void setEnrollStatus(String enrollStatus) {
        this.enrollStatus = enrollStatus;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public String getTemplateType() {
        return templateType;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    public long getScores() {
        return scores;
    }

    public void setScores(long scores) {
        this.scores = scores;
    }

    public Boolean getNeedRoster() {
        return needRoster;
    }

    public List<Coupon> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<Coupon> couponList) {
        this.couponList = couponList;
    }

    public void setNeedRoster(Boolean needRoster) {
        this.needRoster = needRoster;
    }

    public void setFatherPublicCode(String fatherPublicCode) {
        this.fatherPublicCode = fatherPublicCode;
    }

    public void setRefundAnytime(boolean refundAnytime) {
        this.refundAnytime = refundAnytime;
    }

    public void setRefundExpire(boolean refundExpire) {
        this.refundExpire = refundExpire;
    }

    public boolean getRefundAnytime() {
        return refundAnytime;
    }

    public boolean getRefundExpire() {
        return refundExpire;
    }

    public void setSonPublicCode(String sonPublicCode) {
        this.sonPublicCode = sonPublicCode;
    }

    public void setMinNum(Integer minNum) {
        this.minNum = minNum;
    }

    public String getFatherPublicCode() {
        return fatherPublicCode;
    }

    public String getSonPublicCode() {
        return sonPublicCode;
    }

    public Integer getMinNum() {
        return minNum;
    }

    /**
     * Returns the stored list itself, or null when none was set. Changes made through the result
     * show up in this object.
     */
    public List<InsuranceRoster> getInsuranceRosterList() {
        return insuranceRosterList;
    }

    public void setInsuranceRosterList(List<InsuranceRoster> insuranceRosterList) {
        this.insuranceRosterList = insuranceRosterList;
    }

    public List<EnrollRoster> getEnrollRosterList() {
        return enrollRosterList;
    }

    public void setEnrollRosterList(List<EnrollRoster> enrollRosterList) {
        this.enrollRosterList = enrollRosterList;
    }

    public Boolean getIsHidden() {
        return isHidden;
    }

    /**
     * The parameter is named hidden but assigns the isHidden field. No this. prefix is needed
     * because the names differ.
     */
    public void setIsHidden(Boolean hidden) {
        isHidden = hidden;
    }

    public Long getInviteId() {
        return inviteId;
    }

    public void setInviteId(Long inviteId) {
        this.inviteId = inviteId;
    }

    public RefundDetail getRefundDetail() {
        return refundDetail;
    }

    public void setRefundDetail(RefundDetail refundDetail) {
        this.refundDetail = refundDetail;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    public Date getEndExitDate() {
        return endExitDate;
    }

    public void setEndExitDate(Date endExitDate) {
        this.endExitDate = endExitDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Declared after its accessors, which Java allows. nickName is separate from userName, and
     * nothing here copies one into the other.
     */
    private String nickName;//用户昵称
    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getTimeName() {
        return timeName;
    }

    public void setTimeName(String timeName) {
        this.timeName = timeName;
    }

    public Date getHoldTime() {
        return holdTime;
    }

    public void setHoldTime(Date holdTime) {
        this.holdTime = holdTime;
    }

    public Long getEnrollId() {
        return enrollId;
    }

    public void setEnrollId(Long enrollId) {
        this.enrollId = enrollId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public Long getEventId() {
        return eventId;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    public Long getTemplateTimeId() {
        return templateTimeId;
    }

    public void setTemplateTimeId(Long templateTimeId) {
        this.templateTimeId = templateTimeId;
    }

    public Integer getInsuranceId() {
        return insuranceId;
    }

    public void setInsuranceId(Integer insuranceId) {
        this.insuranceId = insuranceId;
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

    public Integer getAdultNum() {
        // Converts null to 0 on read. The conditional mixes int and Integer, so a stored value is
        // unboxed and reboxed. An unset adultNum returns 0, and after setAdultNum(2) it returns 2.
        return adultNum == null ? 0 : adultNum;
    }

    public void setAdultNum(Integer adultNum) {
        this.adultNum = adultNum;
    }

    public Integer getChidrenNum() {
        return chidrenNum == null ? 0 : chidrenNum;
    }

    public void setChidrenNum(Integer chidrenNum) {
        this.chidrenNum = chidrenNum;
    }

    public Boolean getIsDrive() {
        // Null reads as false, so callers can test getIsDrive() directly. setIsDrive(null) still
        // stores null in the field.
        return isDrive == null ? false : isDrive;
    }

    public void setIsDrive(Boolean isDrive) {
        this.isDrive = isDrive;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public String getLinkEmail() {
        return linkEmail;
    }

    public void setLinkEmail(String linkEmail) {
        this.linkEmail = linkEmail;
    }

    public Double getTotalPrice() {
        // Mixing the int 0 with a Double makes the conditional a double expression. A null total
        // returns 0.0, and a stored 12.5 is unboxed and reboxed as 12.5.
        return totalPrice == null ? 0 : totalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public Double getTotalMoney() {
        // Same null handling as getTotalPrice: an unset totalMoney reads 0.0, so a zero here does
        // not show whether a payment amount was ever stored.
        return totalMoney == null ? 0 : totalMoney;
    }

    public void setTotalMoney(Double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPayWays() {
        return payWays;
    }

    public void setPayWays(String payWays) {
        this.payWays = payWays;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getAttendStatus() {
        return attendStatus;
    }

    public void setAttendStatus(String attendStatus) {
        this.attendStatus = attendStatus;
    }

    public String getAttendInfo() {
        return attendInfo;
    }

    public void setAttendInfo(String attendInfo) {
        this.attendInfo = attendInfo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        // Stores the Date reference itself, so later changes to that same Date object show through
        // getCreateTime.
        this.createTime = createTime;
    }


}
