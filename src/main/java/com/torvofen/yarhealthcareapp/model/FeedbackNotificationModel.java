/*
 * Holds a message text and a date string. The date is stored in the capitalized field Date, which
 * getDate and setDate read and write.
 */
package com.torvofen.yarhealthcareapp.model;

import java.io.Serializable;

public class FeedbackNotificationModel implements Serializable {

    public String message;
    public String Date;

    public FeedbackNotificationModel() {
    }

    public String getDate() {
        return Date;
    }

    public String getMessage() {
        return message;
    }

    public void setDate(String date) {
        this.Date = date;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
