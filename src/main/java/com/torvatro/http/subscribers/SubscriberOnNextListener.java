/*
 * Receives a ProgressSubscriber's outcome: unwrapped data or a message.
 */
package com.torvatro.http.subscribers;

public interface SubscriberOnNextListener<T> {
    void onNext(T t);
    void onError(String message);
}
