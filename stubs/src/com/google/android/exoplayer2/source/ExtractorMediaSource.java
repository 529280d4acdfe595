// Stand-in for ExoPlayer's com.google.android.exoplayer2.source.ExtractorMediaSource (not in the
// served ExoPlayer 2.14.2 or 2.19.1): its Factory, as the app calls it, hands on to the served
// ProgressiveMediaSource.Factory, which reads a progressive media file through the extractors.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

public final class ExtractorMediaSource {
  private ExtractorMediaSource() {}

  public static final class Factory {
    private final ProgressiveMediaSource.Factory factory;

    public Factory(DataSource.Factory dataSourceFactory) {
      factory = new ProgressiveMediaSource.Factory(dataSourceFactory);
    }

    public Factory setExtractorsFactory(ExtractorsFactory extractorsFactory) {
      factory.setExtractorsFactory(extractorsFactory);
      return this;
    }

    public ProgressiveMediaSource createMediaSource(Uri uri) {
      return factory.createMediaSource(uri);
    }
  }
}
