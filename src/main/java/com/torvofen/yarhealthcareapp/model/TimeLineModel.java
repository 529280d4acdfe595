/*
 * Top-level wrapper around a single "timelineOverView" object, and getTimelineOverView returns
 * null when the JSON omits it.
 */
package com.torvofen.yarhealthcareapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TimeLineModel implements Serializable {

    @SerializedName("timelineOverView")
    @Expose
    private TimelineOverViewModel timelineOverView;

    public TimelineOverViewModel getTimelineOverView() {
        return timelineOverView;
    }

    public void setTimelineOverView(TimelineOverViewModel timelineOverView) {
        this.timelineOverView = timelineOverView;
    }
}
