package com.torvofen.yarhealthcareapp.utils.TwilioUtils.chat.listeners;

/**
 * The outcome of one asynchronous chat step: a result of type T, or an error of type U (a
 * message text).
 */
public interface TaskCompletionListener<T, U> {
    void onSuccess(T result);

    void onError(U error);
}
