package unnamed;

import android.util.Log;

import com.torvofen.yarhealthcareapp.utils.TwilioUtils.TwilioHelper;
import com.twilio.chat.CallbackListener;
import com.twilio.chat.Channel;
import com.twilio.chat.ErrorInfo;

/**
 * The room's chat channel had to be created: the new channel becomes the helper's and is joined.
 */
public class ChannelCreateCallback extends CallbackListener<Channel> {
    public final ChannelLookupCallback lookup;

    public ChannelCreateCallback(ChannelLookupCallback lookup) {
        this.lookup = lookup;
    }

    @Override
    public void onSuccess(Channel channel) {
        lookup.helper.channel = channel;
        TwilioHelper.joinChannel(lookup.helper);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        Log.e("Twilio chat", "Can't create channel " + errorInfo.getMessage());
    }
}
