/*
 * Serializable bean for one discussion entry: its content, time, author nickname and id, the event
 * id, the entry's own id, fatherDisscussId and beinUserId, a deleted flag, and a nested
 * CommentBackEvent. All accessors pass values through unchanged.
 */
package com.taltato.app.entity;

import java.io.Serializable;
import java.util.Date;

public class CommentBack  implements Serializable {
    private String discussContent;
    private int discussId;
    private int eventId;
    /**
     * Like the other id fields here, it is a primitive int, so an unset value reads 0 and cannot
     * be told apart from a stored 0.
     */
    private int fatherDisscussId;
    /**
     * The accessors are named isDeleted and setDeleted, so bean-style tools see this as a property
     * called deleted rather than isDeleted.
     */
    private boolean isDeleted;
    private String nickName;
    private int userId;
    /**
     * Holds a nested event object alongside the plain eventId int. Nothing here keeps eventId
     * equal to the nested object's own eventId.
     */
    private CommentBackEvent eventEventId;
    private int beinUserId;
    private Date discussTime;

    public Date getDiscussTime() {
        return discussTime;
    }

    public void setDiscussTime(Date discussTime) {
        this.discussTime = discussTime;
    }

    public int getBeinUserId() {
        return beinUserId;
    }

    public void setBeinUserId(int beinUserId) {
        this.beinUserId = beinUserId;
    }

    public String getDiscussContent() {
        return discussContent;
    }

    public void setDiscussContent(String discussContent) {
        this.discussContent = discussContent;
    }

    public int getDiscussId() {
        return discussId;
    }

    public void setDiscussId(int discussId) {
        this.discussId = discussId;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public int getFatherDisscussId() {
        return fatherDisscussId;
    }

    public void setFatherDisscussId(int fatherDisscussId) {
        this.fatherDisscussId = fatherDisscussId;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public CommentBackEvent getEventEventId() {
        return eventEventId;
    }

    public void setEventEventId(CommentBackEvent eventEventId) {
        this.eventEventId = eventEventId;
    }

}
