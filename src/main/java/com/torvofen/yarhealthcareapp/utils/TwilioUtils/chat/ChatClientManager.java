package com.torvofen.yarhealthcareapp.utils.TwilioUtils.chat;

import android.content.Context;

import com.torvofen.yarhealthcareapp.utils.TwilioUtils.chat.listeners.TaskCompletionListener;
import com.twilio.chat.CallbackListener;
import com.twilio.chat.ChatClient;
import com.twilio.chat.ErrorInfo;

import unnamed.ChatClientTaskListener;

/**
 * Holds the app's one chat client (YARHealthAppClass creates the manager). connectClient builds a
 * client from a chat access token; ChatClientTaskListener stores it here before the caller hears
 * of the success.
 */
public class ChatClientManager {

    public final Context context;
    public ChatClient chatClient;

    public ChatClientManager(Context context) {
        this.context = context;
    }

    public ChatClient getChatClient() {
        return chatClient;
    }

    public void connectClient(TaskCompletionListener<Void, String> listener, String accessToken) {
        ChatClientTaskListener taskListener = new ChatClientTaskListener(this, listener);
        ChatClient.create(context, accessToken, new ChatClient.Properties.Builder().createProperties(), new CallbackListener<ChatClient>() {
            @Override
            public void onSuccess(ChatClient client) {
                taskListener.onSuccess(client);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                taskListener.onError(errorInfo.getMessage());
            }
        });
    }

    public void shutdown() {
        if (chatClient != null) {
            chatClient.shutdown();
            chatClient = null;
        }
    }
}
