/*
 * Pairs an int time value with a selection flag that starts false, so a new slot reads as
 * unselected until setTimeSlotSelected(true) is called.
 */
package com.torvofen.yarhealthcareapp.model;

public class DoctorTimeSlotModel {

    public int time;
    public boolean timeSlotSelected = false;

    public DoctorTimeSlotModel() {
    }

    public int getTime() {
        return time;
    }

    public boolean isTimeSlotSelected() {
        return timeSlotSelected;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTimeSlotSelected(boolean timeSlotSelected) {
        this.timeSlotSelected = timeSlotSelected;
    }
}
