/*
 * One linked person record read from JSON: age, gender, mobile, mrno, relation details, a national
 * id and a refresh token, plus a local isSelected flag. Gson binds each field to the exact key in
 * its @SerializedName, including mixed-case keys such as "relatioN_MRNO", so those strings must
 * match the JSON's casing exactly. Whole records can go through Java serialization, which includes
 * the refresh token and isSelected because neither is transient.
 */
package com.torvofen.yarhealthcareapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SwitchtLinkListModel implements Serializable {

    /**
     * Primitive int, so a missing age reads as 0.
     */
    @SerializedName("age")
    @Expose
    private int age;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("mrno")
    @Expose
    private String mrno;
    /**
     * Holds the token String as received, and it is serialized along with the rest of the object.
     */
    @SerializedName("refresH_TOKEN")
    @Expose
    private String refresH_TOKEN;
    @SerializedName("relatioN_MRNO")
    @Expose
    private String relatioN_MRNO;
    @SerializedName("relatioN_NAME")
    @Expose
    private String relatioN_NAME;
    /**
     * Primitive int, so a missing relatioN_TYPE reads as 0.
     */
    @SerializedName("relatioN_TYPE")
    @Expose
    private int relatioN_TYPE;
    @SerializedName("relativE_NAME")
    @Expose
    private String relativE_NAME;
    /**
     * The Java field name differs from its JSON key "nationaL_ID"; Gson uses the key, while the
     * accessors use the field name.
     */
    @SerializedName("nationaL_ID")
    @Expose
    private String relnationaL_IDatioN_NAME;

    /**
     * Not annotated, so a Gson built with excludeFieldsWithoutExposeAnnotation neither reads nor
     * writes it. Gson calls the no-arg constructor, so it is false after parsing.
     */
    private boolean isSelected;

    public SwitchtLinkListModel() {
        this.isSelected = false;
    }

    public int getAge() {
        return this.age;
    }

    public String getGender() {
        return this.gender;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getMrno() {
        return this.mrno;
    }

    public String getRefresH_TOKEN() {
        return this.refresH_TOKEN;
    }

    public String getRelatioN_MRNO() {
        return this.relatioN_MRNO;
    }

    public String getRelatioN_NAME() {
        return this.relatioN_NAME;
    }

    public int getRelatioN_TYPE() {
        return this.relatioN_TYPE;
    }

    public String getRelativE_NAME() {
        return this.relativE_NAME;
    }

    public String getRelnationaL_IDatioN_NAME() {
        return this.relnationaL_IDatioN_NAME;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setAge(int i) {
        this.age = i;
    }

    public void setGender(String str) {
        this.gender = str;
    }

    public void setMobile(String str) {
        this.mobile = str;
    }

    public void setMrno(String str) {
        this.mrno = str;
    }

    public void setRefresH_TOKEN(String str) {
        this.refresH_TOKEN = str;
    }

    public void setRelatioN_MRNO(String str) {
        this.relatioN_MRNO = str;
    }

    public void setRelatioN_NAME(String str) {
        this.relatioN_NAME = str;
    }

    public void setRelatioN_TYPE(int i) {
        this.relatioN_TYPE = i;
    }

    public void setRelativE_NAME(String str) {
        this.relativE_NAME = str;
    }

    public void setRelnationaL_IDatioN_NAME(String str) {
        this.relnationaL_IDatioN_NAME = str;
    }

    public void setSelected(boolean z) {
        this.isSelected = z;
    }
}
