/*
 * Wraps exactly one camera capturer, chosen once by Camera2 support: the other field stays null,
 * and getCameraSource, switchCamera and getVideoCapturer all dispatch to whichever one is set. The
 * constructor records the first front-facing and the first other camera the enumerator lists, so
 * switching only ever moves between those two ids.
 */
package com.torvofen.yarhealthcareapp.utils.TwilioUtils;

import android.content.Context;

import com.twilio.video.Camera2Capturer;
import com.twilio.video.CameraCapturer;

import tvi.webrtc.Camera1Enumerator;
import tvi.webrtc.Camera2Enumerator;
import tvi.webrtc.CameraEnumerator;
import tvi.webrtc.VideoCapturer;

/**
 * The call's camera: a Camera2Capturer where the device supports Camera2, else a CameraCapturer,
 * started on the given side and switchable between the front and the back camera.
 */
public class CameraCapturerCompat {

    public enum Source { FRONT_CAMERA, BACK_CAMERA }

    private final CameraCapturer camera1Capturer;
    private final Camera2Capturer camera2Capturer;
    private final String frontCameraId;
    private final String backCameraId;

    public CameraCapturerCompat(Context context, Source source) {
        boolean camera2 = Camera2Capturer.isSupported(context);
        CameraEnumerator enumerator = camera2 ? new Camera2Enumerator(context) : new Camera1Enumerator();
        String front = null;
        String back = null;
        for (String id : enumerator.getDeviceNames()) {
            if (enumerator.isFrontFacing(id)) {
                // Only the first id of each facing is kept; any camera not reported as
                // front-facing counts as back.
                front = front == null ? id : front;
            } else {
                back = back == null ? id : back;
            }
        }
        frontCameraId = front;
        backCameraId = back;
        // Reads as (front requested and present) or no back camera. Requesting FRONT with no front
        // camera gives back; requesting BACK with no back camera gives front.
        String cameraId = source == Source.FRONT_CAMERA && front != null || back == null ? front : back;
        camera1Capturer = camera2 ? null : new CameraCapturer(context, cameraId);
        camera2Capturer = camera2 ? new Camera2Capturer(context, cameraId) : null;
    }

    public Source getCameraSource() {
        String cameraId = camera2Capturer != null ? camera2Capturer.getCameraId() : camera1Capturer.getCameraId();
        // Any id not equal to the front id reports BACK_CAMERA.
        return cameraId.equals(frontCameraId) ? Source.FRONT_CAMERA : Source.BACK_CAMERA;
    }

    /**
     * Does nothing on a device with a single camera.
     */
    public void switchCamera() {
        String next = getCameraSource() == Source.FRONT_CAMERA ? backCameraId : frontCameraId;
        // next is null when the enumerator listed no camera on the other side.
        if (next == null) {
            return;
        }
        if (camera2Capturer != null) {
            camera2Capturer.switchCamera(next);
        } else {
            camera1Capturer.switchCamera(next);
        }
    }

    public VideoCapturer getVideoCapturer() {
        return camera2Capturer != null ? camera2Capturer : camera1Capturer;
    }
}
