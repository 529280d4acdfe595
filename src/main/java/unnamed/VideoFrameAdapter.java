package unnamed;

import androidx.annotation.Nullable;

import tvi.webrtc.VideoFrame;
import tvi.webrtc.VideoProcessor;

public abstract class VideoFrameAdapter {
    /**
     * The adapted frame is released right after delivery, so a processor that keeps it must retain
     * it. The input frame is not released here.
     */
    public static void adaptAndDeliver(VideoProcessor paramVideoProcessor, VideoFrame paramVideoFrame, VideoProcessor.FrameAdaptationParameters paramFrameAdaptationParameters) {
        paramVideoFrame = adaptFrame(paramVideoFrame, paramFrameAdaptationParameters);
        if (paramVideoFrame != null) {
            paramVideoProcessor.onFrameCaptured(paramVideoFrame);
            paramVideoFrame.release();
        }
    }

    @Nullable
    public static VideoFrame adaptFrame(VideoFrame paramVideoFrame, VideoProcessor.FrameAdaptationParameters paramFrameAdaptationParameters) {
        // A dropped frame yields null, and nothing is delivered.
        if (paramFrameAdaptationParameters.drop)
            return null;
        // Crops then scales. For example, a 1280x720 crop at (0,0) scaled to 640x360 halves each
        // side. The rotation is kept, and the timestamp comes from the parameters.
        VideoFrame.Buffer buffer = ((VideoFrame)paramVideoFrame).getBuffer().cropAndScale(paramFrameAdaptationParameters.cropX, ((VideoProcessor.FrameAdaptationParameters) paramFrameAdaptationParameters).cropY, ((VideoProcessor.FrameAdaptationParameters) paramFrameAdaptationParameters).cropWidth, ((VideoProcessor.FrameAdaptationParameters) paramFrameAdaptationParameters).cropHeight, ((VideoProcessor.FrameAdaptationParameters) paramFrameAdaptationParameters).scaleWidth, ((VideoProcessor.FrameAdaptationParameters) paramFrameAdaptationParameters).scaleHeight);
        return (VideoFrame)new VideoFrame(buffer, ((VideoFrame) paramVideoFrame).getRotation(), ((VideoProcessor.FrameAdaptationParameters) paramFrameAdaptationParameters).timestampNs);
    }
}
