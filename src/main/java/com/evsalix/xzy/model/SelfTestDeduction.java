package com.evsalix.xzy.model;

import java.io.Serializable;

/**
 * One line of the skin-test deductions: what was marked down (key) and by how much (value).
 */
public class SelfTestDeduction implements Serializable {

    /**
     * Both are shown as sent; value is not parsed.
     */
    public String key;
    public String value;
}
