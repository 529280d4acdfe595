/*
 * Collects channels fetched one by one into a shared list and reports the whole list once every
 * pending fetch has succeeded. Several instances share one list and one AtomicInteger counter,
 * which is set beforehand to the number of fetches.
 */
package unnamed;

import com.torvofen.yarhealthcareapp.utils.TwilioUtils.chat.channels.ChannelExtractor;
import com.torvofen.yarhealthcareapp.utils.TwilioUtils.chat.listeners.TaskCompletionListener;
import com.twilio.chat.CallbackListener;
import com.twilio.chat.Channel;
import com.twilio.chat.ErrorInfo;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ChannelFetchCallback extends CallbackListener<Channel> {
    public final List<Channel> channels;
    public final AtomicInteger remaining;
    public final TaskCompletionListener listener;

    public ChannelFetchCallback(ChannelExtractor extractor, List<Channel> channels, AtomicInteger remaining, TaskCompletionListener listener) {
        this.channels = channels;
        this.remaining = remaining;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Channel channel) {
        channels.add(channel);
        // Only the success that brings the counter to zero reports. For example, with 3 fetches
        // the third success calls onSuccess once.
        if (remaining.decrementAndGet() == 0) {
            listener.onSuccess(channels);
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        // An error is passed on at once without decrementing, so that fetch never helps the
        // counter reach zero.
        listener.onError(errorInfo.getMessage());
    }
}
