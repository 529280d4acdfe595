/*
 * Handles the result of looking up a chat channel for a TwilioHelper. An error is logged and hands
 * control back to populateChannels. A found channel is stored on the helper and joined. When no
 * channel is available, a public channel named after helper.roomName is created, and
 * ChannelCreateCallback takes over from there.
 */
package unnamed;

import android.util.Log;

import com.torvofen.yarhealthcareapp.utils.TwilioUtils.TwilioHelper;
import com.twilio.chat.CallbackListener;
import com.twilio.chat.Channel;
import com.twilio.chat.Channels;
import com.twilio.chat.ErrorInfo;

public class ChannelLookupCallback extends CallbackListener {


    public final TwilioHelper helper;
    public final Channels channels;

    public ChannelLookupCallback(TwilioHelper twilioHelper, Channels channels) {
        helper = twilioHelper;
        this.channels = channels;
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        super.onError(errorInfo);
        Log.e("Twilio chat", StringBuilderHelper.newStringBuilder("Error in get channel ").append(errorInfo.getMessage()).toString());
        helper.populateChannels();
    }

    // Joins the found channel, or creates a public one with the room name
    @Override
    public void onSuccess(Object obj) {
        Channel channel = (Channel) obj;
        // A null result does not clear helper.channel, so a channel stored earlier is joined
        // instead of a new one being created.
        if (channel != null) {


            helper.channel = channel;
        }
        if (helper.channel != null) {
            Log.e("Twilio chat", "get channel ");
            TwilioHelper.joinChannel(this.helper);
        } else {
            Log.e("Twilio chat", "can't get channel ");
            channels.channelBuilder()
                    .withUniqueName(helper.roomName)
                    .withType(Channel.ChannelType.PUBLIC)
                    .build(new ChannelCreateCallback(this));
        }
    }

}
