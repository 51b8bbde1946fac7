package com.evsalix.xzy.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;

import com.evsalix.xzy.common.SPMobileConstants;
import com.evsalix.xzy.http.base.SPMobileHttptRequest;

import java.security.MessageDigest;

/**
 * Helpers shared by the screens: URLs, sizes, input checks and the password digest.
 */
public class SPUtils {

    /** Mixed into every password digest, so the plain password never leaves the device. */
    private static final String AUTH_CODE = "XZY_AUTH_CODE";

    /** Server-relative paths get the API host in front; full URLs stay as they are. */
    public static String getTotalUrl(String path) {
        // Null comes back as null.
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        // The slash is added only when missing, so "a" and "/a" give the same URL.
        return SPMobileConstants.BASE_HOST + (path.startsWith("/") ? path : "/" + path);
    }

    public static int dipToPx(Context context, float dip) {
        // Adding 0.5 rounds to nearest: 3dp at density 1.5 gives 4.5 + 0.5 = 5, where truncation
        // alone gives 4.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getWindowWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getWindowHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /** The first character (the currency sign) at the given pixel size. */
    public static SpannableString getFirstCharScale(String text, float size) {
        SpannableString span = new SpannableString(text);
        // Empty text gets no span, because setSpan(0, 1) would throw on it.
        if (text.length() > 0) {
            span.setSpan(new AbsoluteSizeSpan((int) size), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /** The first character and the last three (the cents) at the given pixel size. */
    public static SpannableString getFirstEndThreeCharScale(String text, float size) {
        SpannableString span = getFirstCharScale(text, size);
        // Only for more than four characters: "¥12.50" sizes "¥" and ".50".
        if (text.length() > 4) {
            span.setSpan(new AbsoluteSizeSpan((int) size), text.length() - 3, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /** A mainland mobile number: 11 digits starting with 1 and 3-9. */
    public static boolean isPhoneLegal(String phone) {
        // matches needs the whole string, so spaces or a +86 prefix fail.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    public static boolean isMail(String mail) {
        return mail != null && mail.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /** 6 to 16 letters or digits. */
    public static boolean checkPassword(String password) {
        return password != null && password.matches("[0-9A-Za-z]{6,16}");
    }

    public static boolean isTokenExpire(int errorCode) {
        return errorCode == SPMobileHttptRequest.TOKEN_EXPIRED;
    }

    /** MD5 (hex) of the password with the app's auth code. */
    public static String md5WithAuthCode(String str) throws Exception {
        // The auth code is prefixed, so the result differs from a bare MD5 of the password.
        byte[] digest = MessageDigest.getInstance("MD5").digest((AUTH_CODE + str).getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // Masking with 0xff maps the signed byte to 0..255, so each byte gives exactly two hex
            // digits.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
