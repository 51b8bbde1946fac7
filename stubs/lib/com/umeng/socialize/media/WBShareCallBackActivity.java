/*
 * Stand-in for the UMeng share SDK (com.umeng.socialize; not served in a usable form). Only the
 * members the app calls. A share opens a chooser of the display list; as this device has none of
 * those apps, the picked platform's content goes to the system share sheet, and the listener is
 * told onStart, then onResult.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The Weibo share callback screen: started with Weibo's answer, it hands it on and closes. The
 * stand-in shares to no Weibo, so there is no answer to hand on: it only closes.
 */
public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        finish();
    }
}
