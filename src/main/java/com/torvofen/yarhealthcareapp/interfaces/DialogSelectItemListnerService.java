/*
 * Callback that delivers a selected item with its action type, position, value and focus flag.
 */
package com.torvofen.yarhealthcareapp.interfaces;

public interface DialogSelectItemListnerService {
    void onDialogItemSelect(String selectedItem, int actionType, int position,int value,boolean isFocus);

}
