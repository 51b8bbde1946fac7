/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi; not served). Only the members the
 * app calls: registering the app id, which is kept for the app; there is no WeChat client here.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(final Context context, final String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                context.getSharedPreferences("wechat", Context.MODE_PRIVATE).edit().putString("app_id", id).apply();
                return id != null;
            }
        };
    }
}
