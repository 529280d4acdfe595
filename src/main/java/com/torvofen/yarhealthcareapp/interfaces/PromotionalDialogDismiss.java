/*
 * Callback run when a promotional dialog is dismissed.
 */
package com.torvofen.yarhealthcareapp.interfaces;

public interface PromotionalDialogDismiss {
    void onDialogDismiss();
}
