/*
 * Same shape as FeedbackDataModel and read by Gson with no setters. status and statusMsg describe
 * the call's outcome. notificationList is null rather than empty when its key is absent, so
 * callers must check it before iterating.
 */
package com.torvofen.yarhealthcareapp.model.notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One page of notifications, as the paged list call returns it inside "data".
 */
public class NotificationDataModel implements Serializable {

    @Expose
    @SerializedName("status")
    private boolean status;

    @Expose
    @SerializedName("statusMsg")
    private String statusMsg;

    @Expose
    @SerializedName("notificationList")
    private List<NotificationList> notificationList;

    public boolean getStatus() {
        return status;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public List<NotificationList> getNotificationList() {
        return notificationList;
    }
}
