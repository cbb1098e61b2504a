package com.selrozo.fm.api;

/**
 * Reply of an FMClient call, delivered on the main thread: the raw JSON body, or a message.
 */
public interface Callback {
    void onSuccess(String json);

    void onError(String message);
}
