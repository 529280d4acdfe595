/*
 * Describes one linked-patient entry parsed from JSON. It holds the mrno, name, gender, mobile and
 * age from the server, plus a selection flag and a linked name that have no @SerializedName or
 * @Expose.
 */
package com.torvofen.yarhealthcareapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PatientLinkListModel implements Serializable {

    @Expose
    @SerializedName("mrno")
    private String mrno;

    public String getMrno() {
        return mrno;
    }

    public void setMrno(String mrno) {
        this.mrno = mrno;
    }

    public String getLinkedName() {
        return linkedName;
    }

    public void setLinkedName(String linkedName) {
        this.linkedName = linkedName;
    }

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("gender")
    private String gender;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    /**
     * Primitive int, so a missing "age" key leaves 0 rather than null.
     */
    @Expose
    @SerializedName("age")
    private int age;

    private boolean isSelected = false;


    /**
     * Starts non-null, so getLinkedName returns a non-null string until something assigns it.
     */
    private String linkedName ="";



    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
