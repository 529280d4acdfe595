/*
 * Callbacks for a remark dialog: submit with remark, position and status, or dismiss by position.
 */
package com.torvofen.yarhealthcareapp.interfaces;

public interface LabReportRemarkListener {
    void onSubmitButton(String remark, int position, boolean status);


    void onDismissDialog(int position);
}
