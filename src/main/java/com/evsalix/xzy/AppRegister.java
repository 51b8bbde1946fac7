/*
 * Registers the app with the WeChat SDK whenever this receiver gets a broadcast, using the
 * configured app id.
 */
package com.evsalix.xzy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.evsalix.xzy.common.SPMobileConstants;

public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
		// 将该app注册到微信
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, null);
        // The API object is created without an app id, and this call supplies it.
        wxapi.registerApp(SPMobileConstants.pluginWeixinAppid);
    }
}
