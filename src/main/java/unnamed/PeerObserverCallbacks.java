/*
 * Four static hooks each take a PeerConnection.Observer and one event value. Each returns without
 * reading or changing either argument.
 */
package unnamed;

import tvi.webrtc.CalledByNative;
import tvi.webrtc.CandidatePairChangeEvent;
import tvi.webrtc.PeerConnection;
import tvi.webrtc.RtpTransceiver;

// No-op default implementations of observer callbacks invoked from native code.
public abstract class PeerObserverCallbacks {

    @CalledByNative("Observer")
    public static void onCandidatePairChanged(PeerConnection.Observer observer, CandidatePairChangeEvent candidatePairChangeEvent) {
    }

    @CalledByNative("Observer")
    public static void onConnectionStateChange(PeerConnection.Observer observer, PeerConnection.PeerConnectionState peerConnectionState) {
    }

    @CalledByNative("Observer")
    public static void onIceConnectionChange(PeerConnection.Observer observer, PeerConnection.IceConnectionState iceConnectionState) {
    }

    @CalledByNative("Observer")
    public static void onTrack(PeerConnection.Observer observer, RtpTransceiver rtpTransceiver) {
    }
}
