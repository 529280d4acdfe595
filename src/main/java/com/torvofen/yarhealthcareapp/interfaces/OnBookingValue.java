/*
 * Callback for a click on a booking value at a given position.
 */
package com.torvofen.yarhealthcareapp.interfaces;

public interface OnBookingValue {
    void onBookingValueClick(int position);
}
