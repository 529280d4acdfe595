/*
 * One chat message with its text, which side sent it, a media flag and media handle, and its time
 * in several forms. Gson fills each field from its @SerializedName key, and @Expose keeps every
 * field in play for a Gson instance that skips unexposed fields.
 */
package com.torvofen.yarhealthcareapp.model.VC;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.twilio.chat.Message;

import java.io.Serializable;
import java.util.Date;

public class ChatModel implements Serializable {

    @SerializedName("chatTime")
    @Expose
    private String chatTime;
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * Unlike chatTime, date and utcDate, which stay as text, this is a java.util.Date, so Gson
     * parses it with its configured date format, and text it cannot parse fails the whole read.
     */
    @SerializedName("dateTime")
    @Expose
    private Date dateTime;
    @SerializedName("fromMe")
    @Expose
    private boolean fromMe;
    @SerializedName("hasMedia")
    @Expose
    private boolean hasMedia;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Java serialization of this object also writes this field, so a non-null value must itself be
     * serializable or writeObject throws NotSerializableException.
     */
    @SerializedName("messageMedia")
    @Expose
    private Message.Media messageMedia;
    @SerializedName("utcDate")
    @Expose
    private String utcDate;

    public String getChatTime() {
        return chatTime;
    }

    public String getDate() {
        return date;
    }

    public Date getDateTime() {
        return dateTime;
    }

    public String getMessage() {
        return message;
    }

    public Message.Media getMessageMedia() {
        return messageMedia;
    }

    public String getUtcDate() {
        return utcDate;
    }

    public boolean isFromMe() {
        return fromMe;
    }

    public boolean isHasMedia() {
        return hasMedia;
    }

    public void setChatTime(String chatTime) {
        this.chatTime = chatTime;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateTime(Date dateTime) {
        this.dateTime = dateTime;
    }

    public void setFromMe(boolean fromMe) {
        this.fromMe = fromMe;
    }

    public void setHasMedia(boolean hasMedia) {
        this.hasMedia = hasMedia;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageMedia(Message.Media messageMedia) {
        this.messageMedia = messageMedia;
    }

    public void setUtcDate(String utcDate) {
        this.utcDate = utcDate;
    }
}
