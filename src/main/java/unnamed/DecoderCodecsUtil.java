/*
 * Native-callable lookup of supported decoder codecs; it ignores the given factory and always
 * returns an empty array.
 */
package unnamed;

import org.webrtc.CalledByNative;
import org.webrtc.VideoCodecInfo;
import org.webrtc.VideoDecoderFactory;

public abstract class DecoderCodecsUtil {
    @CalledByNative
    public static VideoCodecInfo[] getSupportedDecoderCodecs(VideoDecoderFactory videoDecoderFactory) {
        return new VideoCodecInfo[0];
    }
}
