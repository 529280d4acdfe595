/*
 * Gson fills all eight fields from the matching keys, and the int fields read 0 when a key is
 * missing. Only notificationId, fcmNotificationType, feedbackSubject and feedbackTypeCode have
 * setters. An instance built by hand therefore carries just those four, with title, message and
 * date null and commonID 0.
 */
package com.torvofen.yarhealthcareapp.model.notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One notification or feedback request. commonID is the id of the item it is about (the
 * appointment of a video-call notification); dates are UTC "dd-MM-yyyy HH:mm:ss". FeedbackActivity
 * also builds one from the push extras.
 */
public class NotificationList implements Serializable {

    @Expose
    @SerializedName("notificationId")
    private int notificationId;

    @Expose
    @SerializedName("notificationTitle")
    private String notificationTitle;

    @Expose
    @SerializedName("notificationMessage")
    private String notificationMessage;

    @Expose
    @SerializedName("notificationDateUTC")
    private String notificationDateUTC;

    /**
     * Kept as a number, so callers match it against the item's numeric id; 0 means either that the
     * key was absent or that the id is 0.
     */
    @Expose
    @SerializedName("commonID")
    private int commonID;

    @Expose
    @SerializedName("fcmNotificationType")
    private int fcmNotificationType;

    @Expose
    @SerializedName("feedbackSubject")
    private String feedbackSubject;

    @Expose
    @SerializedName("feedbackTypeCode")
    private int feedbackTypeCode;

    /**
     * On a hand-built item this is 0 until setNotificationId runs.
     */
    public int getNotificationId() {
        return notificationId;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public String getNotificationMessage() {
        return notificationMessage;
    }

    /**
     * Returned as the text sent; converting it to local time is left to callers.
     */
    public String getNotificationDateUTC() {
        return notificationDateUTC;
    }

    public int getCommonID() {
        return commonID;
    }

    public int getFcmNotificationType() {
        return fcmNotificationType;
    }

    public String getFeedbackSubject() {
        return feedbackSubject;
    }

    public int getFeedbackTypeCode() {
        return feedbackTypeCode;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public void setFcmNotificationType(int fcmNotificationType) {
        this.fcmNotificationType = fcmNotificationType;
    }

    public void setFeedbackSubject(String feedbackSubject) {
        this.feedbackSubject = feedbackSubject;
    }

    public void setFeedbackTypeCode(int feedbackTypeCode) {
        this.feedbackTypeCode = feedbackTypeCode;
    }
}
