package com.soubao.evsalix.utils;

/**
 * String checks shared by the screens.
 */
public class SPStringUtils {

    /** True for null, "" and text of blanks only. */
    public static boolean isEmpty(String str) {
        // trim drops every char up to a space, so tabs and newlines also count as blank.
        return str == null || str.trim().length() == 0;
    }
}
