// Stand-in for the Hyphenate chat SDK (com.hyphenate): the result callback.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onProgress(int progress, String status);

    void onError(int code, String error);
}
