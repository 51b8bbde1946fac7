package com.evsalix.xzy.utils;

/**
 * Settings the server side decides for the app.
 */
public class SPServerUtils {

    /** Seconds before a new SMS code may be asked for. */
    public static int getSmsTimeOut() {
        return 60;
    }
}
