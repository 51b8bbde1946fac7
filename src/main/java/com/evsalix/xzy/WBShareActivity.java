/*
 * Inherits all share-callback handling from its parent and adds nothing.
 */
package com.evsalix.xzy;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
