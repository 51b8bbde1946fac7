/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi; not served). Only the members the
 * app calls: registering the app id, which is kept for the app; there is no WeChat client here.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

    boolean registerApp(String appId);
}
