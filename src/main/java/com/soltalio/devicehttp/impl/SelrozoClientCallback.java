package com.soltalio.devicehttp.impl;

/**
 * The result of a device-service call, on the main thread: the reply body (JSON text), or an error.
 */
public interface SelrozoClientCallback {
    void onSuccess(String body);

    void onError(int code, String msg);
}
