/*
 * Drives VideoCallingActivity from the video room's events. On connect, every participant already
 * in the room is added, and later joiners are added one at a time. A leaver is removed from the
 * activity's participantViews, and the remote video view is hidden if the leaver was the one on
 * screen. A failed connect shows a long toast and finishes the activity. Disconnect only sets
 * roomDisconnected for the activity to read, and reconnect and recording events do nothing.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.ui.VideoCallingActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.twilio.video.RemoteParticipant;
import com.twilio.video.Room;
import com.twilio.video.TwilioException;

/**
 * Room events of the video call: participants already in the room and those joining later are
 * shown, a leaving participant's video is hidden, and a failed connection closes the screen.
 */
public class VideoRoomListener implements Room.Listener {
    public final VideoCallingActivity activity;

    public VideoRoomListener(VideoCallingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected(Room room) {
        // Both connect outcomes dismiss the progress indicator, so it never stays up after the
        // attempt ends.
        StaticData.isProgressCancel();
        for (RemoteParticipant participant : room.getRemoteParticipants()) {
            activity.addRemoteParticipant(participant);
        }
    }

    @Override
    public void onConnectFailure(Room room, TwilioException e) {
        StaticData.isProgressCancel();
        Toast.makeText(activity, activity.getResources().getString(R.string.can_not_start_video_call), Toast.LENGTH_LONG).show();
        activity.finish();
    }

    @Override
    public void onReconnecting(Room room, TwilioException e) {
    }

    @Override
    public void onReconnected(Room room) {
    }

    @Override
    public void onDisconnected(Room room, TwilioException e) {
        // Only the flag changes here; no view is hidden and the activity is not finished.
        activity.roomDisconnected = true;
    }

    @Override
    public void onParticipantConnected(Room room, RemoteParticipant participant) {
        activity.addRemoteParticipant(participant);
    }

    @Override
    public void onParticipantDisconnected(Room room, RemoteParticipant participant) {
        // Every leaver is removed from the map, but the video view is hidden only when the leaver
        // is the displayed remoteParticipant, compared by reference.
        activity.participantViews.remove(participant);
        if (participant == activity.remoteParticipant) {
            activity.remoteVideoView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRecordingStarted(Room room) {
    }

    @Override
    public void onRecordingStopped(Room room) {
    }
}
