/*
 * Callback for a click on a list item at a given position.
 */
package com.torvofen.yarhealthcareapp.interfaces;

public interface OnItemClickListner {
    void OnItemClick(int position);
}
