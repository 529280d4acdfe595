/*
 * Callbacks for a tap on a radiology item or on its info button, by position.
 */
package com.torvofen.yarhealthcareapp.interfaces;

public interface EmrRadiologyListner {
    void OnTapItem(int position);
    void onTapInfoButton(int position);

}
