package com.torvofen.yarhealthcareapp.utils.TwilioUtils.chat.channels;

import com.torvofen.yarhealthcareapp.utils.TwilioUtils.chat.listeners.TaskCompletionListener;
import com.twilio.chat.Channel;
import com.twilio.chat.ChannelDescriptor;
import com.twilio.chat.Paginator;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ChannelFetchCallback;

/**
 * Turns one page of channel descriptors into channels. The listener gets the whole list once
 * every channel of the page has been fetched, or the first error.
 */
public class ChannelExtractor {

    public void extractAndSortFromChannelDescriptor(Paginator<ChannelDescriptor> paginator, TaskCompletionListener<List<Channel>, String> listener) {
        List<ChannelDescriptor> descriptors = paginator.getItems();
        List<Channel> channels = new ArrayList<>();
        AtomicInteger remaining = new AtomicInteger(descriptors.size());
        if (descriptors.isEmpty()) {
            listener.onSuccess(channels);
            return;
        }
        for (ChannelDescriptor descriptor : descriptors) {
            descriptor.getChannel(new ChannelFetchCallback(this, channels, remaining, listener));
        }
    }
}
