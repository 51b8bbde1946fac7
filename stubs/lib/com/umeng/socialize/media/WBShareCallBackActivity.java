/*
 * Stand-in for the UMeng share SDK (com.umeng.socialize; not served in a usable form). Only the
 * members the app calls. A share opens a chooser of the display list; as this device has none of
 * those apps, the picked platform's content goes to the system share sheet, and the listener is
 * told onStart, then onResult.
 */
package com.umeng.socialize.media;

import android.app.Activity;

/** The Weibo share callback screen: nothing comes back to it from the stand-in. */
public class WBShareCallBackActivity extends Activity {
}
