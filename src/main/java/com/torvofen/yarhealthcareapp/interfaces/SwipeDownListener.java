/*
 * Callback run on a swipe-down gesture.
 */
package com.torvofen.yarhealthcareapp.interfaces;

public interface SwipeDownListener {
    void swipeDown();
}
