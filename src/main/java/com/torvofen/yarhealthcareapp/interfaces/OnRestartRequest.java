/*
 * Callback asking the implementer to restart; it takes no arguments and returns nothing.
 */
package com.torvofen.yarhealthcareapp.interfaces;

public interface OnRestartRequest {
    void requestRestart();
}
