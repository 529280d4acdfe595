/*
 * Callback asking to download a media item from a chat message.
 */
package com.torvofen.yarhealthcareapp.interfaces;

import com.twilio.chat.Message;

public interface RequestForDownloadListners {
    void onDownloadRequested(Message.Media medium);

}
