/*
 * Carries one string value, headerTextColor, read and written through a getter and setter; it is
 * null until set.
 */
package com.torvofen.yarhealthcareapp.model;

public class CmsModel {

    public String headerTextColor;

    public CmsModel() {
    }

    public String getHeaderTextColor() {
        return headerTextColor;
    }

    public void setHeaderTextColor(String headerTextColor) {
        this.headerTextColor = headerTextColor;
    }
}
