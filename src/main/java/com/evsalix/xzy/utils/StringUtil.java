package com.evsalix.xzy.utils;

/**
 * String helpers for card numbers.
 */
public class StringUtil {

    public static boolean isEmpty(String str) {
        // Whitespace-only text counts as empty.
        return str == null || str.trim().length() == 0;
    }

    /** Masks all but the last four characters: "6222020200112233" -> "************2233". */
    public static String hideCardNo(String cardNo) {
        // Null and four or fewer characters come back unmasked.
        if (cardNo == null || cardNo.length() <= 4) {
            return cardNo;
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < cardNo.length() - 4; i++) {
            out.append('*');
        }
        return out.append(cardNo.substring(cardNo.length() - 4)).toString();
    }

    /** Groups the characters by four, as card numbers are printed: "1234 5678 90". */
    public static String addSpaceByCredit(String cardNo) {
        if (cardNo == null) {
            return null;
        }
        // Existing spaces are removed first, so regrouping text that is already spaced never
        // doubles them.
        String plain = cardNo.replaceAll(" ", "");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < plain.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                out.append(' ');
            }
            out.append(plain.charAt(i));
        }
        return out.toString();
    }
}
