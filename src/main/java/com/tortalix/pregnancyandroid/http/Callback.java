package com.tortalix.pregnancyandroid.http;

/**
 * Result of a Client request, delivered on the main thread: the raw reply JSON, or a message when
 * the server could not be reached.
 */
public interface Callback {
    void onSuccess(String data);

    void onError(String message);
}
