/*
 * Callback for a refill tap, carrying no arguments.
 */
package com.torvofen.yarhealthcareapp.interfaces;

public interface RefillClickListner {
    void onTapRefill();
}
