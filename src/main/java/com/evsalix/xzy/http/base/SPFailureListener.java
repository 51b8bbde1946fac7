package com.evsalix.xzy.http.base;

import android.app.Activity;

/**
 * Called on the main thread with the server's error message and code (or a network error).
 */
public abstract class SPFailureListener {

    /**
     * Null when built with the no-argument constructor.
     */
    protected Activity activity;

    public SPFailureListener() {
    }

    public SPFailureListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * errorCode is the server's non-1 status, or ERROR_NETWORK for a network or parse failure.
     */
    public abstract void onResponse(String msg, int errorCode);
}
