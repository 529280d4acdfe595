/*
 * Twilio Chat callback that receives a channel Paginator on success. It passes the paginator to a
 * new ChannelExtractor, which extracts and sorts the channels and then reports to a
 * ChannelListCallback built from the same helper and paginator.
 */
package unnamed;

import com.torvofen.yarhealthcareapp.utils.TwilioUtils.TwilioHelper;
import com.torvofen.yarhealthcareapp.utils.TwilioUtils.chat.channels.ChannelExtractor;
import com.twilio.chat.CallbackListener;
import com.twilio.chat.Paginator;

import java.util.Objects;

public class ChannelPaginatorCallback extends CallbackListener {
    public final TwilioHelper helper;
    public ChannelPaginatorCallback(TwilioHelper twilioHelper) {
        helper = twilioHelper;
    }

    @Override
    public void onSuccess(Object obj) {
        Paginator channelPaginator = (Paginator) obj;
        TwilioHelper helper = this.helper;
        // A null helper fails here with NullPointerException, before any extraction starts.
        Objects.requireNonNull(helper);
        new ChannelExtractor().extractAndSortFromChannelDescriptor(channelPaginator,
                new ChannelListCallback(helper, channelPaginator));
    }
}
