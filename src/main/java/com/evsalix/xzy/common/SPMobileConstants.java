package com.evsalix.xzy.common;

/**
 * App-wide settings and keys.
 */
public class SPMobileConstants {

    /** The API host; runs and tests point it at the local API server. */
    public static String BASE_HOST = System.getProperty("xzy.api.host", "http://mall.example");

    /**
     * Weixin and QQ each take an app id together with its matching secret.
     */
    public static final String pluginWeixinAppid = "wx_app_id";
    public static final String pluginWeixinSecret = "wx_app_secret";
    public static final String pluginQQAppid = "qq_app_id";
    public static final String pluginQQSecret = "qq_app_secret";
}
