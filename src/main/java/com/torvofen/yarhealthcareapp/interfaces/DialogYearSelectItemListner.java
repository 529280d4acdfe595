/*
 * Callbacks for a year or month picked in a dialog, each passing the label with its timeline model
 * object.
 */
package com.torvofen.yarhealthcareapp.interfaces;

import com.torvofen.yarhealthcareapp.model.TimelineMonth;
import com.torvofen.yarhealthcareapp.model.TimelineYearModel;

public interface DialogYearSelectItemListner {
    void onDialogItemSelect(String selectedItem, TimelineYearModel yearModel);
    void onDialogItemMonthSelect(String selectedItemMonth, TimelineMonth monthOld);


}
