/*
 * Runnable that carries an audio or a video renderer event dispatcher plus a type string and two
 * longs. When run, it passes them to that dispatcher class's static d. The constructor used fixes
 * kind, which decides the cast.
 */
package unnamed;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

public final class EventDispatchRunnable implements Runnable {
    public final int kind;
    public final Object dispatcher;
    public final long id;
    public final long timestampMs;
    public final String type;

    public EventDispatchRunnable(AudioRendererEventListener.EventDispatcher eventDispatcher, String str, long j, long j2) {
        this.kind = 0;
        this.dispatcher = eventDispatcher;
        this.type = str;
        this.id = j;
        this.timestampMs = j2;
    }

    public EventDispatchRunnable(VideoRendererEventListener.EventDispatcher eventDispatcher, String str, long j, long j2) {
        this.kind = 1;
        this.dispatcher = eventDispatcher;
        this.type = str;
        this.id = j;
        this.timestampMs = j2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // kind is 0 only from the audio constructor; every other value takes the video branch, so
        // dispatcher must match the constructor that set it.
        switch (this.kind) {
            case 0:
                AudioRendererEventListener.EventDispatcher.d((AudioRendererEventListener.EventDispatcher) this.dispatcher, this.type, this.id, this.timestampMs);
                return;
            default:
                VideoRendererEventListener.EventDispatcher.d((VideoRendererEventListener.EventDispatcher) this.dispatcher, this.type, this.id, this.timestampMs);
                return;
        }
    }
}
