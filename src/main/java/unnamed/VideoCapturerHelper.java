/*
 * Static defaults for a video capturer: the start and stop notifications do nothing, and the
 * default format is VGA dimensions at 30 frames per second.
 */
package unnamed;

import com.twilio.video.VideoCapturer;
import com.twilio.video.VideoDimensions;
import com.twilio.video.VideoFormat;

public abstract class VideoCapturerHelper {

    public static void onCaptureStarted(VideoCapturer videoCapturer, int width, int height, int i) {

    }

    public static void onCaptureStopped(VideoCapturer videoCapturer) {

    }

    public static VideoFormat getDefaultFormat(VideoCapturer videoCapturer) {
        // A new VideoFormat is built on each call, so callers never share one instance.
        return new VideoFormat(VideoDimensions.VGA_VIDEO_DIMENSIONS, 30);
    }
}
