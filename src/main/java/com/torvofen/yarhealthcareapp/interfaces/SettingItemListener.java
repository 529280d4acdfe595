/*
 * Callback for a settings item click, identified by the item's name.
 */
package com.torvofen.yarhealthcareapp.interfaces;

public interface SettingItemListener {
    void onclickItem(String itemName);
}
