/*
 * Stand-in for the UMeng share SDK (com.umeng.socialize; not served in a usable form). Only the
 * members the app calls. A share opens a chooser of the display list; as this device has none of
 * those apps, the picked platform's content goes to the system share sheet, and the listener is
 * told onStart, then onResult.
 */
package com.umeng.socialize.media;

public class UMWeb {

    public final String url;
    public String title;
    public String description;
    public UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
