package com.evsalix.xzy.model;

import java.io.Serializable;
import java.util.List;

/**
 * The server's skin-test result: score, share of users beaten, deductions, report, and per
 * answer the value checked, advice and recommended products. Passed to the result screen as an
 * extra, so it and its parts are Serializable.
 */
public class SelfTestResult implements Serializable {

    public String score;
    /**
     * These names follow the server's keys (checkout_result, check_val), so renaming one changes
     * what gets parsed.
     */
    public String baifenbi;
    public List<SelfTestDeduction> deduction;
    public String presentation;
    /**
     * One CheckItem per answer to checkSkin: skin_texture for skin_quality, skin_age for age,
     * skin_colour for skin_color, blackhead for black_head.
     */
    public CheckoutResult checkout_result;

    public static class CheckoutResult implements Serializable {
        public CheckItem skin_texture;
        public CheckItem skin_age;
        public CheckItem skin_colour;
        public CheckItem blackhead;
    }

    public static class CheckItem implements Serializable {
        public String proposal;
        public String check_val;
        /**
         * These SPProducts are why SPProduct is Serializable.
         */
        public List<SPProduct> customized;
    }
}
