/*
 * Callback for selecting a template by its type id string.
 */
package com.torvofen.yarhealthcareapp.interfaces;

public interface TemplateSelectListListener {
    void onSelectItem(String typeId);
}
