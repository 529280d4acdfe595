/*
 * A native-called hook that always returns 0 as the decoder's native context.
 */
package unnamed;

import tvi.webrtc.CalledByNative;
import tvi.webrtc.VideoDecoder;

public abstract class VideoDecoderNativeHelper {

    @CalledByNative
    public static long getNativeContext(VideoDecoder videoDecoder) {
        return 0L;
    }
}
