/*
 * Dismisses the dialog it is attached to on any button click, whichever button was pressed.
 */
package com.torvofen.yarhealthcareapp.utils;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
       dialogInterface.dismiss();
    }
}
