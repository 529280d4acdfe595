package com.torvofen.yarhealthcareapp.utils.TwilioUtils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import com.torvofen.yarhealthcareapp.YARHealthAppClass;
import com.torvofen.yarhealthcareapp.interfaces.VCListners;
import com.torvofen.yarhealthcareapp.ui.VideoCallingActivity;
import com.torvofen.yarhealthcareapp.utils.TwilioUtils.chat.ChatClientManager;
import com.twilio.chat.CallbackListener;
import com.twilio.chat.Channel;
import com.twilio.chat.ChannelListener;
import com.twilio.chat.ErrorInfo;
import com.twilio.chat.Message;
import com.twilio.video.ConnectOptions;
import com.twilio.video.LocalAudioTrack;
import com.twilio.video.LocalParticipant;
import com.twilio.video.LocalVideoTrack;
import com.twilio.video.Room;
import com.twilio.video.Video;
import com.twilio.video.VideoTextureView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import unnamed.ChannelPaginatorCallback;
import unnamed.TwilioChatConnectListener;
import unnamed.TwilioChatStatusListener;

/**
 * One video consultation: the Twilio Video room named after the appointment with the local camera
 * and microphone, the audio route (speaker, earpiece or Bluetooth headset), and the chat channel
 * of the call, whose messages go to the listener (the calling screen).
 */
public class TwilioHelper implements ChannelListener {

    private static final String TAG = "TwilioHelper";
    private static final int LAST_MESSAGES_COUNT = 100;

    public final VideoCallingActivity activity;
    public final VCListners listener;
    public final String roomName;
    /** The chat channel's sid (or unique name) the call was given. */
    public final String channelId;
    public final AudioManager audioManager;
    public ChatClientManager chatClientManager;
    public Channel channel;
    public CameraCapturerCompat cameraCapturer;
    public LocalAudioTrack localAudioTrack;
    public LocalVideoTrack localVideoTrack;
    public VideoTextureView localVideoView;
    public Room room;
    private int previousAudioMode;
    private boolean previousSpeakerphoneOn;

    public TwilioHelper(VideoCallingActivity activity, String roomName, VCListners listener) {
        this.activity = activity;
        this.roomName = roomName;
        this.listener = listener;
        this.channelId = activity.channelSid;
        this.audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Starts the microphone and the front camera (shown mirrored in localView) and connects to the
     * room with both; the room's events go to roomListener.
     */
    public void initVideoSDK(String accessToken, Room.Listener roomListener, VideoTextureView localView) {
        localVideoView = localView;
        localAudioTrack = LocalAudioTrack.create(activity, true);
        cameraCapturer = new CameraCapturerCompat(activity, CameraCapturerCompat.Source.FRONT_CAMERA);
        localVideoTrack = LocalVideoTrack.create(activity, true, cameraCapturer.getVideoCapturer());
        localVideoView.setMirror(true);
        localVideoTrack.addSink(localVideoView);
        ConnectOptions connectOptions = new ConnectOptions.Builder(accessToken)
                .roomName(roomName)
                .audioTracks(Collections.singletonList(localAudioTrack))
                .videoTracks(Collections.singletonList(localVideoTrack))
                .build();
        room = Video.connect(activity, connectOptions, roomListener);
    }

    /**
     * Connects the app's chat client with accessToken; TwilioChatConnectListener then finds or
     * creates the channel and joins it.
     */
    public void initChatSDK(String accessToken) {
        chatClientManager = YARHealthAppClass.getInstance().getChatClientManager();
        chatClientManager.connectClient(new TwilioChatConnectListener(this, accessToken), accessToken);
    }

    /**
     * Listens to the helper's channel, then loads its messages, joining it first when the user is
     * not a member yet.
     */
    public static void joinChannel(TwilioHelper helper) {
        helper.channel.addListener(helper);
        if (helper.channel.getStatus() == Channel.ChannelStatus.JOINED) {
            helper.loadMessages();
        } else {
            helper.channel.join(new TwilioChatStatusListener(helper));
        }
    }

    /**
     * Searches the public channels for the one named after the room.
     */
    public void populateChannels() {
        chatClientManager.getChatClient().getChannels().getPublicChannelsList(new ChannelPaginatorCallback(this));
    }

    public void loadMessages() {
        channel.getMessages().getLastMessages(LAST_MESSAGES_COUNT, new CallbackListener<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                listener.onAllMessageGet(messages);
            }
        });
    }

    @Override
    public void onMessageAdded(Message message) {
        listener.onNewMessageGet(message);
    }

    public void sendMessage(String text) {
        channel.getMessages().sendMessage(Message.options().withBody(text), new CallbackListener<Message>() {
            @Override
            public void onSuccess(Message message) {
                Log.d(TAG, "message sent");
            }
        });
    }

    /**
     * Sends the JPEG at imagePath as a media message named imageName; the listener hears whether
     * it went out.
     */
    public void sendImage(String imagePath, String imageName) {
        final FileInputStream stream;
        try {
            stream = new FileInputStream(imagePath);
        } catch (FileNotFoundException e) {
            listener.onImageSent(false);
            return;
        }
        Message.Options options = Message.options().withMedia(stream, "image/jpeg").withMediaFileName(imageName);
        channel.getMessages().sendMessage(options, new CallbackListener<Message>() {
            @Override
            public void onSuccess(Message message) {
                closeStream(stream);
                listener.onImageSent(true);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                closeStream(stream);
                listener.onImageSent(false);
            }
        });
    }

    private static void closeStream(FileInputStream stream) {
        try {
            stream.close();
        } catch (IOException e) {
            Log.w(TAG, "could not close image stream", e);
        }
    }

    public void switchCamera() {
        if (cameraCapturer != null) {
            cameraCapturer.switchCamera();
            localVideoView.setMirror(cameraCapturer.getCameraSource() == CameraCapturerCompat.Source.FRONT_CAMERA);
        }
    }

    /**
     * Turns the camera track on or off and returns whether it is now on.
     */
    public boolean toggleVideoAvailability() {
        if (localVideoTrack == null) {
            return false;
        }
        localVideoTrack.enable(!localVideoTrack.isEnabled());
        return localVideoTrack.isEnabled();
    }

    /**
     * Recreates and publishes the camera track after releaseVideoTrack (the screen came back).
     */
    public void gainVideoTrack() {
        if (localVideoTrack == null && cameraCapturer != null) {
            localVideoTrack = LocalVideoTrack.create(activity, true, cameraCapturer.getVideoCapturer());
            localVideoTrack.addSink(localVideoView);
            LocalParticipant localParticipant = room != null ? room.getLocalParticipant() : null;
            if (localParticipant != null) {
                localParticipant.publishTrack(localVideoTrack);
            }
        }
    }

    /**
     * Unpublishes and releases the camera track so the camera is free while the screen is away.
     */
    public void releaseVideoTrack() {
        if (localVideoTrack != null) {
            LocalParticipant localParticipant = room != null ? room.getLocalParticipant() : null;
            if (localParticipant != null) {
                localParticipant.unpublishTrack(localVideoTrack);
            }
            localVideoTrack.release();
            localVideoTrack = null;
        }
    }

    /**
     * Returns whether there was a room to leave.
     */
    public boolean disconnectFromRoom() {
        if (room == null) {
            return false;
        }
        room.disconnect();
        room = null;
        return true;
    }

    /**
     * Releases the tracks, stops listening to the channel and shuts the chat client down.
     */
    public void shutDownTwilioService() {
        releaseVideoTrack();
        if (localAudioTrack != null) {
            localAudioTrack.release();
            localAudioTrack = null;
        }
        if (channel != null) {
            channel.removeListener(this);
        }
        if (chatClientManager != null) {
            chatClientManager.shutdown();
        }
        setAudioAvailability(false);
    }

    /**
     * true takes audio focus and puts the device in call mode, keeping the previous mode and
     * speaker state; false gives them back.
     */
    public void setAudioAvailability(boolean enable) {
        if (enable) {
            previousAudioMode = audioManager.getMode();
            previousSpeakerphoneOn = audioManager.isSpeakerphoneOn();
            audioManager.requestAudioFocus(null, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            updateAudioStreaming();
        } else {
            audioManager.setMode(previousAudioMode);
            audioManager.setSpeakerphoneOn(previousSpeakerphoneOn);
            audioManager.stopBluetoothSco();
            audioManager.setBluetoothScoOn(false);
            audioManager.abandonAudioFocus(null);
        }
    }

    /**
     * Routes the call to a Bluetooth headset, else a wired headset (earpiece route), else the
     * speaker.
     */
    public void updateAudioStreaming() {
        if (isBluettothHeasetConnected()) {
            enableAudioOnBluetooth();
        } else if (isWiredHeadsetConnected()) {
            enableAudioOnEarpiece();
        } else {
            enableAudioOnSpeaker();
        }
    }

    @SuppressWarnings("deprecation")
    public boolean isWiredHeadsetConnected() {
        return audioManager.isWiredHeadsetOn();
    }

    @SuppressWarnings("MissingPermission")
    public boolean isBluettothHeasetConnected() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        try {
            return adapter != null && adapter.isEnabled()
                    && adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;
        } catch (SecurityException e) {
            return false;
        }
    }

    public void enableAudioOnBluetooth() {
        audioManager.setSpeakerphoneOn(false);
        audioManager.startBluetoothSco();
        audioManager.setBluetoothScoOn(true);
    }

    public void enableAudioOnEarpiece() {
        audioManager.stopBluetoothSco();
        audioManager.setBluetoothScoOn(false);
        audioManager.setSpeakerphoneOn(false);
    }

    public void enableAudioOnSpeaker() {
        audioManager.stopBluetoothSco();
        audioManager.setBluetoothScoOn(false);
        audioManager.setSpeakerphoneOn(true);
    }
}
