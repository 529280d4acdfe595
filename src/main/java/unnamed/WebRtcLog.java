/*
 * Logs str followed by code at debug level through WebRTC Logging, tagged with callerName.
 */
package unnamed;

import org.webrtc.Logging;

public abstract class WebRtcLog {
   public static void debugLog(final String str, final int code, final String callerName) {
      Logging.d(callerName, str + code);
   }
}
