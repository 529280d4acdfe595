/*
 * Callback asking the implementer to retake a new member's photo.
 */
package com.torvofen.yarhealthcareapp.interfaces;

public interface NewMemberCameraListener {
    void onRetakePhoto();

}
