/*
 * Handles one page of the chat channel list, looking for the channel named by the helper's room
 * name and then either loading its messages, joining it, or asking for the next page.
 */
package unnamed;

import android.util.Log;

import com.torvofen.yarhealthcareapp.utils.TwilioUtils.TwilioHelper;
import com.torvofen.yarhealthcareapp.utils.TwilioUtils.chat.listeners.TaskCompletionListener;
import com.twilio.chat.Channel;
import com.twilio.chat.Paginator;

import java.util.List;

public class ChannelListCallback implements TaskCompletionListener {
    public final TwilioHelper helper;
    public final Paginator paginator;

    public ChannelListCallback(TwilioHelper twilioHelper, Paginator paginator) {
        this.helper = twilioHelper;
        this.paginator = paginator;
    }

    @Override // com.torvofen.yarhealthcareapp.utils.TwilioUtils.chat.listeners.TaskCompletionListener
    public void onSuccess(Object result) {
        // A null or empty page stops here without requesting further pages.
        List list = (List) result;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // The match ignores case, and the first matching channel wins.
                if (((Channel) list.get(i)).getUniqueName().equalsIgnoreCase(this.helper.roomName)) {
                    this.helper.channel = (Channel) list.get(i);
                    break;
                }
            }
            // Once the channel is found, the helper is registered as its listener before the join
            // status is checked, so events that follow a join also reach the helper.
            if (this.helper.channel != null) {
                this.helper.channel.addListener(this.helper);
                TwilioHelper twilioHelper = this.helper;
                // An already joined channel loads its messages at once; otherwise the join result
                // goes to TwilioChatStatusListener.
                if (twilioHelper.channel.getStatus() == Channel.ChannelStatus.JOINED) {
                    this.helper.loadMessages();
                } else {
                    this.helper.channel.join(new TwilioChatStatusListener(this.helper));
                }
            } else {
                // With no match on this page, the next page is requested only if a paginator
                // exists and reports one; the result goes to ChannelPaginatorCallback, which
                // carries the same helper.
                Paginator paginator = this.paginator;
                if (paginator != null && paginator.hasNextPage()) {
                    paginator.requestNextPage(new ChannelPaginatorCallback(this.helper));
                }
            }
        }
    }

    @Override // com.torvofen.yarhealthcareapp.utils.TwilioUtils.chat.listeners.TaskCompletionListener
    public void onError(Object error) {
        Log.e("Twilio chat", "Not Got Channel list " + (String) error);
    }
}
