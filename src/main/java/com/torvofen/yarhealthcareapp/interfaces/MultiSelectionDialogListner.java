/*
 * Callback that delivers the list of items chosen in a multi-selection dialog.
 */
package com.torvofen.yarhealthcareapp.interfaces;

import java.util.ArrayList;

public interface MultiSelectionDialogListner {
    void onDialogItemSelect(ArrayList<String> selectedItem);
}
