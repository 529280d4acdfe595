/*
 * Holds a chat channel id and its token, which Gson reads from the keys channelSid and chatToken;
 * the keys must match the JSON exactly, and the setters let code build one without parsing.
 */
package com.torvofen.yarhealthcareapp.model.VC;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChatDetail implements Serializable {

    @SerializedName("channelSid")
    @Expose
    private String channelSid;
    @SerializedName("chatToken")
    @Expose
    private String chatToken;

    public String getChannelSid() {
        return channelSid;
    }

    public String getChatToken() {
        return chatToken;
    }

    public void setChannelSid(String channelSid) {
        this.channelSid = channelSid;
    }

    public void setChatToken(String chatToken) {
        this.chatToken = chatToken;
    }
}
