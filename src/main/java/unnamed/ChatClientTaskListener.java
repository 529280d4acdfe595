/*
 * Wraps a TaskCompletionListener around chat client creation. On success it stores the received
 * ChatClient in the manager's chatClient field before notifying the wrapped listener with null. On
 * error it passes the error on as a String, so results must be ChatClient and errors String.
 */
package unnamed;

import com.torvofen.yarhealthcareapp.utils.TwilioUtils.chat.ChatClientManager;
import com.torvofen.yarhealthcareapp.utils.TwilioUtils.chat.listeners.TaskCompletionListener;
import com.twilio.chat.ChatClient;

public class ChatClientTaskListener implements TaskCompletionListener {

    public final TaskCompletionListener listener;
    public final ChatClientManager manager;

    public ChatClientTaskListener(ChatClientManager manager, TaskCompletionListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object result) {
        ChatClient chatClient = (ChatClient) result;
        manager.chatClient = chatClient;
        listener.onSuccess(null);
    }

    @Override
    public void onError(Object error) {
        String message = (String) error;
        listener.onError(message);
    }
}
