/*
 * Serializable bean for the template nested in CommentBackEvent: a boolean bln, a set of integer
 * counters and amounts, fatherPublicCode, logoMid and templateName. Each field has a plain
 * accessor pair that stores and returns the value unchanged, with no checks or derived values.
 */
package com.taltato.app.entity;

import java.io.Serializable;

public class CommentBackTemplate  implements Serializable {
    /**
     * Primitive boolean read through isBln, so bean-style tools see a property named bln. It is
     * false until setBln(true) is called.
     */
    private boolean bln;
    /**
     * cash and discount are plain ints whose unit and scale this class does not define. Both read
     * 0 until set.
     */
    private int cash;
    private int discount;
    private int edFaskNum;
    private int edNum;
    /**
     * enrollCount, enrollNum, enrollFaskNum, edNum, edFaskNum, focusNum and focusDataNum are
     * independent fields. No code here derives one from another or keeps them in step.
     */
    private int enrollCount;
    private int enrollFaskNum;
    private int enrollNum;
    /**
     * Same field name as in ActivityList and Enroll, held here as a String with no format check.
     */
    private String fatherPublicCode;
    private int focusDataNum;
    private int focusNum;
    /**
     * hortationTotalNum is stored, not computed, so it is not forced to equal hortationFemaleNum
     * plus hortationMaleNum. For example, setting those to 3 and 4 leaves the total at 0 until it
     * is set as well.
     */
    private int hortationFemaleNum;
    private int hortationMaleNum;
    private int hortationTotalNum;
    private String logoMid;
    private String templateName;

    public boolean isBln() {
        return bln;
    }

    public void setBln(boolean bln) {
        this.bln = bln;
    }

    public int getCash() {
        return cash;
    }

    public void setCash(int cash) {
        this.cash = cash;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getEdFaskNum() {
        return edFaskNum;
    }

    public void setEdFaskNum(int edFaskNum) {
        this.edFaskNum = edFaskNum;
    }

    public int getEdNum() {
        return edNum;
    }

    public void setEdNum(int edNum) {
        this.edNum = edNum;
    }

    public int getEnrollCount() {
        return enrollCount;
    }

    public void setEnrollCount(int enrollCount) {
        this.enrollCount = enrollCount;
    }

    public int getEnrollFaskNum() {
        return enrollFaskNum;
    }

    public void setEnrollFaskNum(int enrollFaskNum) {
        this.enrollFaskNum = enrollFaskNum;
    }

    public int getEnrollNum() {
        return enrollNum;
    }

    public void setEnrollNum(int enrollNum) {
        this.enrollNum = enrollNum;
    }

    public String getFatherPublicCode() {
        return fatherPublicCode;
    }

    public void setFatherPublicCode(String fatherPublicCode) {
        this.fatherPublicCode = fatherPublicCode;
    }

    public int getFocusDataNum() {
        return focusDataNum;
    }

    public void setFocusDataNum(int focusDataNum) {
        this.focusDataNum = focusDataNum;
    }

    public int getFocusNum() {
        return focusNum;
    }

    public void setFocusNum(int focusNum) {
        this.focusNum = focusNum;
    }

    public int getHortationFemaleNum() {
        return hortationFemaleNum;
    }

    public void setHortationFemaleNum(int hortationFemaleNum) {
        this.hortationFemaleNum = hortationFemaleNum;
    }

    public int getHortationMaleNum() {
        return hortationMaleNum;
    }

    public void setHortationMaleNum(int hortationMaleNum) {
        this.hortationMaleNum = hortationMaleNum;
    }

    public int getHortationTotalNum() {
        return hortationTotalNum;
    }

    public void setHortationTotalNum(int hortationTotalNum) {
        this.hortationTotalNum = hortationTotalNum;
    }

    public String getLogoMid() {
        return logoMid;
    }

    public void setLogoMid(String logoMid) {
        this.logoMid = logoMid;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }
}
