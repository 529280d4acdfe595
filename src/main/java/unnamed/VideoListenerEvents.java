/*
 * Static hooks for VideoListener events; each of the three methods ignores its arguments and
 * returns at once.
 */
package unnamed;

import com.google.android.exoplayer2.video.VideoListener;

public abstract class VideoListenerEvents {
   public static void notifyRenderedFirstFrame(VideoListener listener) {
   }

   public static void notifySurfaceSizeChanged(VideoListener listener, int width, int height) {
   }

   public static void notifyVideoSizeChanged(VideoListener listener, int width, int height, int rotationDegrees, float pixelRatio) {
   }
}
