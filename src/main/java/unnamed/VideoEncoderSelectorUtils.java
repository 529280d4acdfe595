/*
 * Video encoder selection entry point marked as called from native code.
 */
package unnamed;

import androidx.annotation.Nullable;

import org.webrtc.CalledByNative;
import org.webrtc.VideoCodecInfo;
import org.webrtc.VideoEncoderFactory;

public abstract class VideoEncoderSelectorUtils {

    @Nullable
    @CalledByNative("VideoEncoderSelector")
    public static VideoCodecInfo selectVideoEncoder(VideoEncoderFactory.VideoEncoderSelector videoEncoderSelector,
                                                    int w, int h) {
        // Returns null regardless of the selector and dimensions.
        return null;
    }
}
