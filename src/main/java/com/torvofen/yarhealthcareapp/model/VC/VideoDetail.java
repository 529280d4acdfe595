/*
 * Holds a video room id and its token, which Gson reads from the keys roomSid and videoToken; like
 * ChatDetail it is Serializable, so the pair can go through Java serialization whole.
 */
package com.torvofen.yarhealthcareapp.model.VC;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoDetail implements Serializable {

    @SerializedName("roomSid")
    @Expose
    private String roomSid;
    @SerializedName("videoToken")
    @Expose
    private String videoToken;

    public String getRoomSid() {
        return roomSid;
    }

    public String getVideoToken() {
        return videoToken;
    }

    public void setRoomSid(String roomSid) {
        this.roomSid = roomSid;
    }

    public void setVideoToken(String videoToken) {
        this.videoToken = videoToken;
    }
}
