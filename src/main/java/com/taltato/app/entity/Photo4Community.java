package com.taltato.app.entity;

import java.util.Date;

/**
 * Combines photo data with paging values page and rows in one object. It does not implement
 * Serializable.
 */
public class Photo4Community {
	
	/**
	 * daliyPhotosPhotoId and photoId are separate strings. Nothing here ties one to the other.
	 */
	private String daliyPhotosPhotoId;
	
	/**
	 * page and rows are primitive ints stored without range checks. Unset values read as 0, and
	 * negative numbers pass through unchanged.
	 */
	private int page;
	
	private String photoId;
	
	/**
	 * The mid, min and source paths are set independently, and no setter derives one from another.
	 */
	private String photoMid;
	
	private String photoMin;
	
	private String photoSrc;
	
	/**
	 * An unset size reads as 0, so it cannot be told apart from a real size of zero.
	 */
	private long photoSize;
	
	private String photoType;
	
	private int rows;
	
	/**
	 * The Date is stored without copying, so changing it after setUploadTime changes this object
	 * too.
	 */
	private Date uploadTime;
	
    private String photoFrom;

	/**
     * @return the daliyPhotosPhotoId
     */
    public String getDaliyPhotosPhotoId() {
        return daliyPhotosPhotoId;
    }

    /**
     * @param daliyPhotosPhotoId the daliyPhotosPhotoId to set
     */
    public void setDaliyPhotosPhotoId(String daliyPhotosPhotoId) {
        this.daliyPhotosPhotoId = daliyPhotosPhotoId;
    }

    /**
     * @return the page
     */
    public int getPage() {
        return page;
    }

    /**
     * @param page the page to set
     */
    public void setPage(int page) {
        this.page = page;
    }

    /**
     * @return the photoFrom
     */
    public String getPhotoFrom() {
        return photoFrom;
    }

    /**
     * @param photoFrom the photoFrom to set
     */
    public void setPhotoFrom(String photoFrom) {
        this.photoFrom = photoFrom;
    }

    /**
     * @return the photoId
     */
    public String getPhotoId() {
        return photoId;
    }

    /**
     * @param photoId the photoId to set
     */
    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    /**
     * @return the photoMid
     */
    public String getPhotoMid() {
        return photoMid;
    }

    /**
     * @param photoMid the photoMid to set
     */
    public void setPhotoMid(String photoMid) {
        this.photoMid = photoMid;
    }

    /**
     * @return the photoMin
     */
    public String getPhotoMin() {
        return photoMin;
    }

    /**
     * @param photoMin the photoMin to set
     */
    public void setPhotoMin(String photoMin) {
        this.photoMin = photoMin;
    }

    /**
     * @return the photoSrc
     */
    public String getPhotoSrc() {
        return photoSrc;
    }

    /**
     * @param photoSrc the photoSrc to set
     */
    public void setPhotoSrc(String photoSrc) {
        this.photoSrc = photoSrc;
    }

    /**
     * @return the photoSize
     */
    public long getPhotoSize() {
        return photoSize;
    }

    /**
     * @param photoSize the photoSize to set
     */
    public void setPhotoSize(long photoSize) {
        this.photoSize = photoSize;
    }

    /**
     * @return the photoType
     */
    public String getPhotoType() {
        return photoType;
    }

    /**
     * @param photoType the photoType to set
     */
    public void setPhotoType(String photoType) {
        this.photoType = photoType;
    }

    /**
     * @return the rows
     */
    public int getRows() {
        return rows;
    }

    /**
     * @param rows the rows to set
     */
    public void setRows(int rows) {
        this.rows = rows;
    }

    /**
     * @return the uploadTime
     */
    public Date getUploadTime() {
        return uploadTime;
    }

    /**
     * @param uploadTime the uploadTime to set
     */
    public void setUploadTime(Date uploadTime) {
        this.uploadTime = uploadTime;
    }
	
	

}
