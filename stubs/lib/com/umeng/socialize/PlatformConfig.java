/*
 * Stand-in for the UMeng share SDK (com.umeng.socialize; not served in a usable form). Only the
 * members the app calls. A share opens a chooser of the display list; as this device has none of
 * those apps, the picked platform's content goes to the system share sheet, and the listener is
 * told onStart, then onResult.
 */
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {

    /** platform -> {app id, secret} */
    static final Map<String, String[]> keys = new HashMap<>();

    public static void setWeixin(String appId, String secret) {
        keys.put("weixin", new String[]{appId, secret});
    }

    public static void setQQZone(String appId, String secret) {
        keys.put("qq", new String[]{appId, secret});
    }
}
