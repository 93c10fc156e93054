/*
 * Serializable bean for an event as nested in CommentBack: counters, event code and id,
 * maxEnrollNum, publishTime, templateId and a nested CommentBackTemplate. Each field has a plain
 * getter and setter with no checks.
 */
package com.taltato.app.entity;

import java.io.Serializable;

public class CommentBackEvent  implements Serializable {
    /**
     * The count fields are primitive ints, so each reads 0 until set and accepts any int, negative
     * values included.
     */
    private int discussCount;
    private String eventCode;
    private int eventId;
    private int eventNum;
    private int focusCount;
    private int maxEnrollNum;
    /**
     * Primitive long, so it reads 0 until set. This class does not fix the unit or the epoch of
     * the number.
     */
    private long publishTime;
    private int templateId;
    /**
     * Nested template object kept alongside the int templateId. The two are set separately, and
     * nothing here checks that they match.
     */
    private CommentBackTemplate templateTemplateId;

    public int getDiscussCount() {
        return discussCount;
    }

    public void setDiscussCount(int discussCount) {
        this.discussCount = discussCount;
    }

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public int getEventNum() {
        return eventNum;
    }

    public void setEventNum(int eventNum) {
        this.eventNum = eventNum;
    }

    public int getFocusCount() {
        return focusCount;
    }

    public void setFocusCount(int focusCount) {
        this.focusCount = focusCount;
    }

    public int getMaxEnrollNum() {
        return maxEnrollNum;
    }

    public void setMaxEnrollNum(int maxEnrollNum) {
        this.maxEnrollNum = maxEnrollNum;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public CommentBackTemplate getTemplateTemplateId() {
        return templateTemplateId;
    }

    public void setTemplateTemplateId(CommentBackTemplate templateTemplateId) {
        this.templateTemplateId = templateTemplateId;
    }
}
