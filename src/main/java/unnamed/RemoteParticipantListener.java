/*
 * Receives track events for one remote call participant and acts only on video subscriptions. Each
 * subscribed video track and its participant are handed to the activity's attachRemoteVideo. Every
 * other publish, subscribe, enable and failure callback has an empty body.
 */
package unnamed;

import com.torvofen.yarhealthcareapp.ui.VideoCallingActivity;
import com.twilio.video.RemoteAudioTrack;
import com.twilio.video.RemoteAudioTrackPublication;
import com.twilio.video.RemoteDataTrack;
import com.twilio.video.RemoteDataTrackPublication;
import com.twilio.video.RemoteParticipant;
import com.twilio.video.RemoteVideoTrack;
import com.twilio.video.RemoteVideoTrackPublication;
import com.twilio.video.TwilioException;

public class RemoteParticipantListener implements RemoteParticipant.Listener {
  /**
   * Screen that receives subscribed remote video. It is set once and used only from
   * onVideoTrackSubscribed.
   */
  public final VideoCallingActivity activity;

  public RemoteParticipantListener(VideoCallingActivity activity) {
    this.activity = activity;
  }

  /**
   * Audio publish and unpublish events are ignored, and nothing in this class tracks audio state.
   */
  @Override
  public void onAudioTrackPublished(RemoteParticipant remoteParticipant, RemoteAudioTrackPublication remoteAudioTrackPublication) {
  }

  @Override
  public void onAudioTrackUnpublished(RemoteParticipant remoteParticipant, RemoteAudioTrackPublication remoteAudioTrackPublication) {
  }

  @Override
  public void onAudioTrackSubscribed(RemoteParticipant remoteParticipant, RemoteAudioTrackPublication remoteAudioTrackPublication, RemoteAudioTrack remoteAudioTrack) {
  }

  /**
   * Audio subscription failures are dropped without logging, so the exception passed in goes
   * nowhere from this listener.
   */
  @Override
  public void onAudioTrackSubscriptionFailed(RemoteParticipant remoteParticipant, RemoteAudioTrackPublication remoteAudioTrackPublication, TwilioException twilioException) {
  }

  @Override
  public void onAudioTrackUnsubscribed(RemoteParticipant remoteParticipant, RemoteAudioTrackPublication remoteAudioTrackPublication, RemoteAudioTrack remoteAudioTrack) {
  }

  @Override
  public void onVideoTrackPublished(RemoteParticipant remoteParticipant, RemoteVideoTrackPublication remoteVideoTrackPublication) {
  }

  @Override
  public void onVideoTrackUnpublished(RemoteParticipant remoteParticipant, RemoteVideoTrackPublication remoteVideoTrackPublication) {
  }

  /**
   * This is the only callback with a body, and it runs for each video track subscription the SDK
   * reports.
   */
  @Override
  public void onVideoTrackSubscribed(RemoteParticipant remoteParticipant, RemoteVideoTrackPublication remoteVideoTrackPublication, RemoteVideoTrack remoteVideoTrack) {
    // The activity does the attaching, and no reference to the track is kept in this listener.
    activity.attachRemoteVideo(remoteParticipant, remoteVideoTrack);
  }

  /**
   * A failed video subscription leaves the activity untouched, so no remote video is attached for
   * that track.
   */
  @Override
  public void onVideoTrackSubscriptionFailed(RemoteParticipant remoteParticipant, RemoteVideoTrackPublication remoteVideoTrackPublication, TwilioException twilioException) {
  }

  /**
   * Nothing here detaches the video that onVideoTrackSubscribed attached.
   */
  @Override
  public void onVideoTrackUnsubscribed(RemoteParticipant remoteParticipant, RemoteVideoTrackPublication remoteVideoTrackPublication, RemoteVideoTrack remoteVideoTrack) {
  }

  /**
   * Data tracks are not consumed, and their publish, subscribe and failure events are all ignored.
   */
  @Override
  public void onDataTrackPublished(RemoteParticipant remoteParticipant, RemoteDataTrackPublication remoteDataTrackPublication) {
  }

  @Override
  public void onDataTrackUnpublished(RemoteParticipant remoteParticipant, RemoteDataTrackPublication remoteDataTrackPublication) {
  }

  @Override
  public void onDataTrackSubscribed(RemoteParticipant remoteParticipant, RemoteDataTrackPublication remoteDataTrackPublication, RemoteDataTrack remoteDataTrack) {
  }

  @Override
  public void onDataTrackSubscriptionFailed(RemoteParticipant remoteParticipant, RemoteDataTrackPublication remoteDataTrackPublication, TwilioException twilioException) {
  }

  @Override
  public void onDataTrackUnsubscribed(RemoteParticipant remoteParticipant, RemoteDataTrackPublication remoteDataTrackPublication, RemoteDataTrack remoteDataTrack) {
  }

  /**
   * Enable and disable notices for audio and video change nothing here, so the activity is not
   * told when the remote side turns a track off.
   */
  @Override
  public void onAudioTrackEnabled(RemoteParticipant remoteParticipant, RemoteAudioTrackPublication remoteAudioTrackPublication) {
  }

  @Override
  public void onAudioTrackDisabled(RemoteParticipant remoteParticipant, RemoteAudioTrackPublication remoteAudioTrackPublication) {
  }

  @Override
  public void onVideoTrackEnabled(RemoteParticipant remoteParticipant, RemoteVideoTrackPublication remoteVideoTrackPublication) {
  }

  @Override
  public void onVideoTrackDisabled(RemoteParticipant remoteParticipant, RemoteVideoTrackPublication remoteVideoTrackPublication) {
  }
}
