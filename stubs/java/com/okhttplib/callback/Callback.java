// Stand-in for the okhttplib wrapper (com.okhttplib.callback.Callback): result of an async request, on the main thread.
package com.okhttplib.callback;

import com.okhttplib.HttpInfo;

import java.io.IOException;

public interface Callback {

    /** The server answered 2xx; info.getRetDetail() holds the body. */
    void onSuccess(HttpInfo info) throws IOException;

    /** No answer or a non-2xx answer; info.getResponse().message() says what went wrong. */
    void onFailure(HttpInfo info) throws IOException;
}
