/*
 * Callback for removing an item, identified by its member id string.
 */
package com.torvofen.yarhealthcareapp.interfaces;

public interface OnItemRemoveListener {
    void OnItemRemoveClick(String memberId);
}
