/*
 * Holds a template name read through Gson, plus a selected flag for marking a choice.
 */
package com.torvofen.yarhealthcareapp.model.doctoruimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TemplateModel {

    @Expose
    @SerializedName("templateName")
    public String templateName;
    public boolean selected;

    public String getTemplateName() {
        return templateName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }
}
