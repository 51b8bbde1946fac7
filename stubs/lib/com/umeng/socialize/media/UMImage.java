/*
 * Stand-in for the UMeng share SDK (com.umeng.socialize; not served in a usable form). Only the
 * members the app calls. A share opens a chooser of the display list; as this device has none of
 * those apps, the picked platform's content goes to the system share sheet, and the listener is
 * told onStart, then onResult.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    /** The image's URL, or a resource URI for a drawable. */
    public final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public UMImage(Context context, int drawableRes) {
        this.url = "android.resource://" + context.getPackageName() + "/" + drawableRes;
    }
}
