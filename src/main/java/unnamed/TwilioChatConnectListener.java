/*
 * Completion listener for connecting the chat client. It reconnects until a client exists and then
 * looks up the helper's channel. On error, or on success with no chat client yet, it calls
 * connectClient again with a fresh listener for the same channel sid. Once a client exists, it
 * fetches the channel by helper.channelId and hands it to ChannelLookupCallback.
 */
package unnamed;

import android.util.Log;

import com.torvofen.yarhealthcareapp.utils.TwilioUtils.TwilioHelper;
import com.torvofen.yarhealthcareapp.utils.TwilioUtils.chat.listeners.TaskCompletionListener;
import com.twilio.chat.Channels;

public class TwilioChatConnectListener implements TaskCompletionListener {
    public final String channelSid;

    public final TwilioHelper helper;

    public TwilioChatConnectListener(TwilioHelper helper, String channelSid) {
        this.helper = helper;
        this.channelSid = channelSid;
    }

    @Override
    public void onError(Object obj) {
        Log.e("Twilio chat", "connection error " + (String) obj);
        this.helper.chatClientManager.connectClient(new TwilioChatConnectListener(this.helper, this.channelSid), this.channelSid);
    }

    @Override
    public void onSuccess(Object result) {
        if (this.helper.chatClientManager.getChatClient() == null) {
            this.helper.chatClientManager.connectClient(new TwilioChatConnectListener(this.helper, this.channelSid), this.channelSid);
        } else {
            Log.e("Twilio chat", "Client connected");
            Channels channels = this.helper.chatClientManager.getChatClient().getChannels();
            channels.getChannel(this.helper.channelId, new ChannelLookupCallback(this.helper, channels));
        }
    }
}
