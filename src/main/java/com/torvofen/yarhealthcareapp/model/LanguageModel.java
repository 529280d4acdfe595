/*
 * Pairs a languageTitle string with a languageCode string, both null until set; the getters return
 * them unchanged.
 */
package com.torvofen.yarhealthcareapp.model;

public class LanguageModel {

    public String languageTitle;
    public String languageCode;

    public LanguageModel() {
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getLanguageTitle() {
        return languageTitle;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setLanguageTitle(String languageTitle) {
        this.languageTitle = languageTitle;
    }
}
