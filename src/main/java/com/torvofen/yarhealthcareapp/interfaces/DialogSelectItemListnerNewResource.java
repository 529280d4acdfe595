/*
 * Callback that delivers a selected item with its id, position and focus flag.
 */
package com.torvofen.yarhealthcareapp.interfaces;

public interface DialogSelectItemListnerNewResource {
    void onDialogItemSelectNew(String selectedItem, int id, int position,boolean isFocus);

}
