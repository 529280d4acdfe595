/*
 * Holds a time slot label fixed at construction and a selection flag that starts false; the slot
 * adapter in this package binds the separate bookappointment Child model instead.
 */
package com.torvofen.yarhealthcareapp.adapter.doctortimeslot;

public class Child {

    public String name;
    public boolean timeSelected = false;

    public Child(String name) {
        this.name = name;

    }

    /* Getters and Setters for variables */
    public String getName() {
        return name;
    }

    public boolean isTimeSelected() {
        return timeSelected;
    }

    public void setTimeSelected(boolean timeSelected) {
        this.timeSelected = timeSelected;
    }

}
