/*
 * Static analytics hooks, one per ExoPlayer AnalyticsListener callback, each taking the listener,
 * the EventTime and that event's payload. Every body is empty, so calling any hook has no effect:
 * the listener is never invoked and no argument is read. The class is abstract and has only static
 * members, so callers reach the hooks through the class name.
 */
package unnamed;

import android.view.Surface;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.io.IOException;

public abstract class AnalyticsListenerDispatcher {
    /**
     * Does nothing: playWhenReady and its reason code are dropped, so the listener is not told
     * when the play-when-ready flag changes.
     */
    public static void onPlayWhenReadyChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, boolean playWhenReady, int reason){}
    /**
     * The state argument is one of ExoPlayer's Player state constants; it is ignored along with
     * the event time.
     */
    public static void onPlaybackStateChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int state){}
    /**
     * The seek-started hook is empty, as is the seek-processed hook below, so neither edge of a
     * seek reaches the listener.
     */
    public static void onSeekStarted(AnalyticsListener listener, AnalyticsListener.EventTime eventTime){}
    public static void onRenderedFirstFrame(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Surface surface){}
    public static void onRepeatModeChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int repeatMode){}
    public static void onSeekProcessed(AnalyticsListener listener, AnalyticsListener.EventTime eventTime){}
    public static void onPlayerReleased(AnalyticsListener listener, AnalyticsListener.EventTime eventTime){}
    public static void onShuffleModeChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, boolean shuffleModeEnabled){}

    /**
     * The fully qualified names refer to the same imported types, so this signature matches the
     * other hooks; width and height are ignored.
     */
    public static void onSurfaceSizeChanged(com.google.android.exoplayer2.analytics.AnalyticsListener listener, com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime eventTime, int width, int height) {
    }
    public static void onPositionDiscontinuity(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int reason){}
    /**
     * Track groups and selections are discarded here; passing null for either changes nothing
     * because neither is dereferenced.
     */
    public static void onTracksChanged(AnalyticsListener listener,AnalyticsListener.EventTime eventTime, TrackGroupArray trackGroups, TrackSelectionArray trackSelections){}
    public static void onUpstreamDiscarded(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoadData){}
    /**
     * None of the four video size values is used, including the unapplied rotation and the pixel
     * aspect ratio, so this call causes no scaling or rotation.
     */
    public static void onVideoSizeChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio){}
    public static void onPlaybackSpeedChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, float playbackSpeed){}
    public static void onAudioAttributesChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, AudioAttributes audioAttributes){}
    public static void onAudioSessionIdChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int audioSessionId){}
    /**
     * Underrun details such as buffer size and time since the last feed are accepted and ignored;
     * nothing is counted.
     */
    public static void onAudioUnderrun(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs){}
    /**
     * The bandwidth sample (bytes loaded over load time, plus the bitrate estimate) is not
     * recorded, so repeated calls build up no state.
     */
    public static void onBandwidthEstimate(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate){}
    public static void onVideoEnabled(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int trackType, DecoderCounters decoderCounters){}
    public static void onAudioEnabled(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int trackType, DecoderCounters decoderCounters){}
    public static void onVideoDecoderInitialized(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int trackType, String decoderName, long initializationDurationMs){}
    public static void onVideoInputFormatChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int trackType, Format format){}
    public static void onDownstreamFormatChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoadData){}
    public static void onDrmKeysRestored(AnalyticsListener listener, AnalyticsListener.EventTime eventTime){}
    public static void onDrmKeysRemoved(AnalyticsListener listener, AnalyticsListener.EventTime eventTime){}
    public static void onDrmSessionReleased(AnalyticsListener listener, AnalyticsListener.EventTime eventTime){}
    public static void onMediaPeriodCreated(AnalyticsListener listener, AnalyticsListener.EventTime eventTime){}
    /**
     * The DRM session manager error is neither logged nor rethrown, so this call cannot fail
     * because of it.
     */
    public static void onDrmSessionManagerError(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Exception error){}
    public static void onMediaPeriodReleased(AnalyticsListener listener, AnalyticsListener.EventTime eventTime){}
    public static void onDroppedVideoFrames(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int droppedFrames, long elapsedMs){}
    public static void onLoadStarted(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData){}
    public static void onLoadCompleted(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData){}
    /**
     * Load errors are ignored even when wasCanceled is false, and the IOException is not rethrown,
     * so the call returns normally.
     */
    public static void onLoadError(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled){}
    public static void onLoadCanceled(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData){}
    public static void onIsLoadingChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, boolean isLoading){}
    public static void onDrmKeysLoaded(AnalyticsListener listener, AnalyticsListener.EventTime eventTime){}
    public static void onDrmSessionAcquired(AnalyticsListener listener, AnalyticsListener.EventTime eventTime){}
    public static void onMetadata(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Metadata metadata){}
    public static void onPlaybackParametersChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, PlaybackParameters playbackParameters){}
    /**
     * A player error passed here is dropped without logging or rethrowing, so this hook on its own
     * reports no failure.
     */
    public static void onPlayerError(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, ExoPlaybackException error){}
}
