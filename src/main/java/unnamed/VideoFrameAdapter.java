/*
 * Applies frame adaptation parameters to a captured video frame and forwards the result to a
 * processor. adaptFrame returns null when the parameters say to drop the frame. Otherwise it
 * returns a new frame whose buffer is cropped and scaled, with the original rotation and the
 * timestamp from the parameters. The adapted frame is released right after the processor receives
 * it.
 */
package unnamed;

import androidx.annotation.Nullable;

import tvi.webrtc.VideoFrame;
import tvi.webrtc.VideoProcessor;

public abstract class VideoFrameAdapter {
    public static void adaptAndDeliver(VideoProcessor processor, VideoFrame frame, VideoProcessor.FrameAdaptationParameters parameters) {
        frame = adaptFrame(frame, parameters);
        if (frame != null) {
            processor.onFrameCaptured(frame);
            frame.release();
        }
    }

    @Nullable
    public static VideoFrame adaptFrame(VideoFrame frame, VideoProcessor.FrameAdaptationParameters parameters) {
        if (parameters.drop)
            return null;
        VideoFrame.Buffer buffer = frame.getBuffer().cropAndScale(parameters.cropX, parameters.cropY, parameters.cropWidth, parameters.cropHeight, parameters.scaleWidth, parameters.scaleHeight);
        return new VideoFrame(buffer, frame.getRotation(), parameters.timestampNs);
    }
}
