/*
 * Stand-in for the UMeng share SDK (com.umeng.socialize; not served in a usable form). Only the
 * members the app calls. A share opens a chooser of the display list; as this device has none of
 * those apps, the picked platform's content goes to the system share sheet, and the listener is
 * told onStart, then onResult.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信好友"),
    WEIXIN_CIRCLE("微信朋友圈");

    final String title;

    SHARE_MEDIA(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return title;
    }
}
