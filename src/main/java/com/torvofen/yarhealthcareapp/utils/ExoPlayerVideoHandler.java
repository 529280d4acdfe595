/*
 * Keeps one shared ExoPlayer behind a lazily created singleton and drives it for a PlayerView.
 * prepareExoPlayerForUri releases any old player, builds a new one, picks an HLS source for .m3u8
 * addresses and a progressive extractor source otherwise, and attaches the view's surface.
 * goToBackground saves whether playback was requested and pauses; goToForeground restores that
 * saved flag. Every control method except getCurrentposition does nothing while no player exists;
 * getCurrentposition reads the player directly.
 */
package com.torvofen.yarhealthcareapp.utils;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceView;

import com.torvofen.yarhealthcareapp.R;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;

public class ExoPlayerVideoHandler {
    public SimpleExoPlayer player;
    public static ExoPlayerVideoHandler instance;
    public Uri mediaUri;
    public boolean playing = false;

    //Making it singleton..
    public static ExoPlayerVideoHandler getInstance() {
        if (instance == null) {
            instance = new ExoPlayerVideoHandler();
        }
        return instance;
    }

    public long getCurrentposition() {
        return player.getCurrentPosition();
    }

    public void goToBackground() {
        if (player != null) {
            playing = player.getPlayWhenReady();
            player.setPlayWhenReady(false);
        }
    }

    public void goToForeground() {
        if (player != null) {
            player.setPlayWhenReady(playing);
            playing = true;
        }
    }

    /**
     * Reports the flag saved by goToBackground and goToForeground, not the live player state;
     * pauseVideo and playvideo do not change it.
     */
    public boolean isPlayerPlaying() {
        return playing;
    }

    public void pauseVideo() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    public void playvideo() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }
    public void seekto(long position) {
        if (player != null) {
            player.seekTo(position);
        }
    }
    public void prepareExoPlayerForUri(Context context, String uri, PlayerView view) {

        // A null context, address or view returns at once and leaves the current player untouched.
        if (context == null || uri == null || view == null)
            return;

        if (!uri.equals(mediaUri) || player == null) {
            mediaUri = Uri.parse(uri);

            // Create a default TrackSelector
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                    new AdaptiveTrackSelection.Factory();
            DefaultTrackSelector trackSelector =
                    new DefaultTrackSelector(videoTrackSelectionFactory);

            //Initialize the player
            releaseVideoPlayer();
            player = ExoPlayerFactory.newSimpleInstance(context, trackSelector);


            view.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);

            view.setPlayer(player);
            // Produces DataSource instances through which media data is loaded.
            DefaultDataSourceFactory dataSourceFactory =
                    new DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getResources().getString(R.string.app_name)));

            DefaultExtractorsFactory extractorsFactory =
                    new DefaultExtractorsFactory();

            // The extension is the text after the last dot: "media/index.m3u8" gives "m3u8". With
            // no dot, lastIndexOf returns -1 and the whole address is compared.
            String extension = uri.substring(uri.lastIndexOf(".") + 1);

            BaseMediaSource mediaSource;
            if (extension.equalsIgnoreCase("m3u8")) {

                // 1 is the minimum retry count for loads. No handler or listener is added, so no
                // source events are reported.
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory)
                        .setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy(1)).createMediaSource(mediaUri);
            } else {
                mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory)
                        .setExtractorsFactory(extractorsFactory)
                        .createMediaSource(mediaUri);
            }

            player.prepare(mediaSource);
            // The old surface is detached first and then the view's surface is attached; the cast
            // needs the PlayerView to use a SurfaceView, otherwise a ClassCastException is thrown.
            player.clearVideoSurface();
            player.setVideoSurfaceView((SurfaceView) view.getVideoSurfaceView());
            player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            player.seekTo(player.getCurrentPosition() + 1);
        }
    }

    /**
     * With no player this only leaves the field null; after it every guarded control call does
     * nothing until the next prepare.
     */
    public void releaseVideoPlayer() {
        if (player != null)
            player.release();
        player = null;
    }
}
