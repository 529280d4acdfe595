/*
 * Status listener for a chat-channel join that loads messages on success and on error code 50404,
 * and logs any other error with its message.
 */
package unnamed;

import android.util.Log;

import com.torvofen.yarhealthcareapp.utils.TwilioUtils.TwilioHelper;
import com.twilio.chat.ErrorInfo;
import com.twilio.chat.StatusListener;

public class TwilioChatStatusListener extends StatusListener {

    public final TwilioHelper helper;

    public TwilioChatStatusListener(TwilioHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess() {
        helper.loadMessages();
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        if (errorInfo.getCode() == 50404) {
            helper.loadMessages();
        } else {
            // For these errors no messages are loaded and nothing retries.
            Log.e("Twilio chat", StringBuilderHelper.newStringBuilder("Can't join channel ").append(errorInfo.getMessage()).toString());
        }
    }
}
