/*
 * Supplies the buffer offset that WebRTC native code asks for.
 */
package unnamed;

import org.webrtc.CalledByNative;
import org.webrtc.VideoFrame;

public abstract class VideoFrameBufferUtil {
  @CalledByNative("Buffer")
  public static int getBufferOffsetOfComponent(VideoFrame.Buffer buffer) {
    // Always returns 0, whatever buffer is passed.
    return 0;
  }
}
