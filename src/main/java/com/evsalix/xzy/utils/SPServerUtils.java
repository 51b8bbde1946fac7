package com.evsalix.xzy.utils;

/**
 * Settings the server side decides for the app.
 */
public class SPServerUtils {

    /** Seconds before a new SMS code may be asked for. */
    public static int getSmsTimeOut() {
        // A fixed value here; changing it changes every SMS wait.
        return 60;
    }

    /** How the category tab shows categories: 1 = sub-categories grouped under their parents, 2 = one flat grid. */
    public static int categoryType() {
        // Only 1 and 2 have a meaning.
        return 1;
    }
}
