package com.evsalix.xzy.http.base;

/**
 * Called on the main thread with the server's message and the typed result of a request.
 */
public abstract class SPSuccessListener {

    /**
     * response is null when the request named no type or the reply carried no result.
     */
    public abstract void onResponse(String msg, Object response);
}
