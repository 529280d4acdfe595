/*
 * Chat callbacks for the full message list, a single new message, and whether an image was sent.
 */
package com.torvofen.yarhealthcareapp.interfaces;

import com.twilio.chat.Message;

import java.util.List;

public interface VCListners {
    void onAllMessageGet(List<Message> body);
    void onNewMessageGet(Message message);
    void onImageSent(boolean isImageSend);

}
