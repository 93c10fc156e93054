/*
 * Holds one account: login fields, names, profile links (photo, employee, community), tags, level
 * and score data, social counts, relationship data, third-party login fields and merchant data.
 * Three nested classes hold the merchant details, its grade and the level. Being Serializable, a
 * whole User can be written with Java serialization, and each non-null object it references must
 * then be Serializable too, or writing throws NotSerializableException. No serialVersionUID is
 * declared, so any added or removed field makes copies written earlier unreadable.
 */
package com.taltato.app.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * A user account as the server sends it, with its profile (employee), avatar (photo),
 * community and tags. Merchant accounts also carry seller.
 */
public class User implements Serializable {

	/**
	 * Boxed and null until set. Compare two users' ids with equals, because == on Long compares
	 * objects once values fall outside the small cached range.
	 */
	private Long userId;

	private String userName;

	private String password;

	private String userCode;

	/**
	 * A string code. The Seller comment ties "3", "4" and "5" to merchants, so test with equals,
	 * as in "4".equals(userType).
	 */
	private String userType;

	private String nickName;

	private String nickPingyin;

	private String sortLetters;

	private String nameReamrk;

	private String userSign;

	private String headImg;

	private int age;

	private String sex;

	private Photo photo;

	private Long employeeId;

	/**
	 * employeeId and employee are set separately, and nothing here keeps employeeId equal to the
	 * id inside employee.
	 */
	private Employee employee;

	private Long communityId;

	/**
	 * Independent of communityId; updating one does not update the other.
	 */
	private Community community;

	private List<Tags> tagsList;

	/**
	 * score is a String while levelScore is an int, and nothing links them here, so a score of
	 * "120" must go through Integer.parseInt before it can be compared with levelScore.
	 */
	private String score;

	private int levelScore;

	/**
	 * The level whose range holds levelScore: for example, a levelScore of 150 lies between a
	 * level's startScore of 100 and endScore of 200.
	 */
	private UserLevel userLevel;

	private Date inputDate;

	/**
	 * relationship and relationshipId are primitives, so an unset value reads 0 and cannot be told
	 * apart from a real 0.
	 */
	private int relationship;

	private long relationshipId;

	private String balnklist;

	/**
	 * fansNum is a primitive long and followNum a boxed Integer, so an unset fansNum reads 0 while
	 * an unset followNum is null; guard followNum before unboxing.
	 */
	private long fansNum;

	private Integer followNum;

	private int eventDiscussCount;

	private int ret;

	private String address;

	private Seller seller;

	private String openid;

	/**
	 * QQLoginInfo names the same kind of token access_token, so copying from it means calling
	 * getAccess_token.
	 */
	private String accessToken;

	private String appKey;

	private String appSecret;

	private String validateMsg;

	/**
	 * Like inputDate, stored and returned as the same Date object rather than a copy.
	 */
	private Date lastLoginTime;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getNickPingyin() {
		return nickPingyin;
	}

	public void setNickPingyin(String nickPingyin) {
		this.nickPingyin = nickPingyin;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public String getNameReamrk() {
		return nameReamrk;
	}

	public void setNameReamrk(String nameReamrk) {
		this.nameReamrk = nameReamrk;
	}

	public String getUserSign() {
		return userSign;
	}

	public void setUserSign(String userSign) {
		this.userSign = userSign;
	}

	public String getHeadImg() {
		return headImg;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public Photo getPhoto() {
		return photo;
	}

	public void setPhoto(Photo photo) {
		this.photo = photo;
	}

	public Long getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Long employeeId) {
		this.employeeId = employeeId;
	}

	public Employee getEmployee() {
		return employee;
	}

	public void setEmployee(Employee employee) {
		this.employee = employee;
	}

	public Long getCommunityId() {
		return communityId;
	}

	public void setCommunityId(Long communityId) {
		this.communityId = communityId;
	}

	public Community getCommunity() {
		return community;
	}

	public void setCommunity(Community community) {
		this.community = community;
	}

	public List<Tags> getTagsList() {
		return tagsList;
	}

	public void setTagsList(List<Tags> tagsList) {
		this.tagsList = tagsList;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public int getLevelScore() {
		return levelScore;
	}

	public void setLevelScore(int levelScore) {
		this.levelScore = levelScore;
	}

	public UserLevel getUserLevel() {
		return userLevel;
	}

	public void setUserLevel(UserLevel userLevel) {
		this.userLevel = userLevel;
	}

	public Date getInputDate() {
		return inputDate;
	}

	public void setInputDate(Date inputDate) {
		this.inputDate = inputDate;
	}

	public int getRelationship() {
		return relationship;
	}

	public void setRelationship(int relationship) {
		this.relationship = relationship;
	}

	public long getRelationshipId() {
		return relationshipId;
	}

	public void setRelationshipId(long relationshipId) {
		this.relationshipId = relationshipId;
	}

	public String getBalnklist() {
		return balnklist;
	}

	public void setBalnklist(String balnklist) {
		this.balnklist = balnklist;
	}

	public long getFansNum() {
		return fansNum;
	}

	public void setFansNum(long fansNum) {
		this.fansNum = fansNum;
	}

	public Integer getFollowNum() {
		return followNum;
	}

	public void setFollowNum(Integer followNum) {
		this.followNum = followNum;
	}

	public int getEventDiscussCount() {
		return eventDiscussCount;
	}

	public void setEventDiscussCount(int eventDiscussCount) {
		this.eventDiscussCount = eventDiscussCount;
	}

	public int getRet() {
		return ret;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public Seller getSeller() {
		return seller;
	}

	public void setSeller(Seller seller) {
		this.seller = seller;
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getAppSecret() {
		return appSecret;
	}

	public void setAppSecret(String appSecret) {
		this.appSecret = appSecret;
	}

	public String getValidateMsg() {
		return validateMsg;
	}

	public void setValidateMsg(String validateMsg) {
		this.validateMsg = validateMsg;
	}

	public Date getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(Date lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	/**
	 * Merchant data of a user whose userType is "3", "4" or "5".
	 */
	public static class Seller implements Serializable {

		private String sellerName;

		private String telephone;

		private String intro;

		private String address;

		/**
		 * logoUrl and logoUrlMin are independent strings, and setting one does not fill the other.
		 */
		private String logoUrl;

		private String logoUrlMin;

		/**
		 * Null until set, so check it before calling getGrade.
		 */
		private UserGrade userGrade;

		public String getSellerName() {
			return sellerName;
		}

		public void setSellerName(String sellerName) {
			this.sellerName = sellerName;
		}

		public String getTelephone() {
			return telephone;
		}

		public void setTelephone(String telephone) {
			this.telephone = telephone;
		}

		public String getIntro() {
			return intro;
		}

		public void setIntro(String intro) {
			this.intro = intro;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getLogoUrl() {
			return logoUrl;
		}

		public void setLogoUrl(String logoUrl) {
			this.logoUrl = logoUrl;
		}

		public String getLogoUrlMin() {
			return logoUrlMin;
		}

		public void setLogoUrlMin(String logoUrlMin) {
			this.logoUrlMin = logoUrlMin;
		}

		public UserGrade getUserGrade() {
			return userGrade;
		}

		public void setUserGrade(UserGrade userGrade) {
			this.userGrade = userGrade;
		}
	}

	/**
	 * A merchant's rating; grade runs from 0 to 10.
	 */
	public static class UserGrade implements Serializable {

		/**
		 * BigDecimal keeps a rating such as 8.5 exact. Compare grades with compareTo, since equals
		 * treats 8.5 and 8.50 as different.
		 */
		private BigDecimal grade;

		private String gradeName;

		public BigDecimal getGrade() {
			return grade;
		}

		public void setGrade(BigDecimal grade) {
			this.grade = grade;
		}

		public String getGradeName() {
			return gradeName;
		}

		public void setGradeName(String gradeName) {
			this.gradeName = gradeName;
		}
	}

	/**
	 * The level reached with levelScore, and the score range of that level.
	 */
	public static class UserLevel implements Serializable {

		/**
		 * Boxed and null until set, so unboxing it for arithmetic needs a null check.
		 */
		private Integer levelValue;

		private String levelName;

		private String levelIcon;

		/**
		 * startScore is an int but endScore is a boxed Long, so the top of a range such as 100 to
		 * 200 may be null and must be checked before unboxing.
		 */
		private int startScore;

		private Long endScore;

		public Integer getLevelValue() {
			return levelValue;
		}

		public void setLevelValue(Integer levelValue) {
			this.levelValue = levelValue;
		}

		public String getLevelName() {
			return levelName;
		}

		public void setLevelName(String levelName) {
			this.levelName = levelName;
		}

		public String getLevelIcon() {
			return levelIcon;
		}

		public void setLevelIcon(String levelIcon) {
			this.levelIcon = levelIcon;
		}

		public int getStartScore() {
			return startScore;
		}

		public void setStartScore(int startScore) {
			this.startScore = startScore;
		}

		public Long getEndScore() {
			return endScore;
		}

		public void setEndScore(Long endScore) {
			this.endScore = endScore;
		}
	}
}
