/*
 * Static bridges onto TrackSelection's update method: the chunk-aware form drops its extra chunk
 * arguments and calls the three-argument update.
 */
package unnamed;

import com.google.android.exoplayer2.source.chunk.MediaChunkIterator;
import com.google.android.exoplayer2.trackselection.TrackSelection;

import java.util.List;

/**
 * Static helpers for {@link TrackSelection}.
 */
public abstract class TrackSelectionUtils {

  @Deprecated
  public static void updateSelectedTrackLegacy(
      TrackSelection selection,
      long playbackPositionUs,
      long bufferedDurationUs,
      long availableDurationUs) {
    // Always throws, so callers must use the chunk-aware form instead.
    throw new UnsupportedOperationException();
  }

  /** Delegates to the three-argument update, ignoring the chunk list and iterators. */
  public static void updateSelectedTrackWithChunks(
      TrackSelection selection,
      long playbackPositionUs,
      long bufferedDurationUs,
      long availableDurationUs,
      List chunks,
      MediaChunkIterator[] mediaChunkIterators) {
    selection.updateSelectedTrack(playbackPositionUs, bufferedDurationUs, availableDurationUs);
  }
}
