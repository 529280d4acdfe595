/*
 * Callback that delivers the text of a single item selected in a dialog.
 */
package com.torvofen.yarhealthcareapp.interfaces;

public interface DialogSelectItemListner {
    void onDialogItemSelect(String selectedItem);

}
